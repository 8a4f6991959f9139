// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a merged-forward message; it carries the forwarded
// messages themselves.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMergerElem extends V2TIMElem {
    String title;
    ArrayList<String> abstractList;
    ArrayList<V2TIMMessage> messageList;
    boolean layersOverLimit;

    public String getTitle() { return title; }

    public List<String> getAbstractList() { return abstractList == null ? new ArrayList<>() : abstractList; }

    public boolean isLayersOverLimit() { return layersOverLimit; }

    /**
     * Copies the carried list without a download, unlike the SDK, which fetches it.
     */
    public void downloadMergerMessage(V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> list = messageList == null ? new ArrayList<>() : new ArrayList<>(messageList);
        if (callback != null) ImClient.main(() -> callback.onSuccess(list));
    }
}
