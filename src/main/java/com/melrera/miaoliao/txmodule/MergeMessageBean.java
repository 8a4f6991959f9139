/*
 * Message bean for a merged forward. When the base class processes a V2TIMMessage, this bean
 * stores a fixed label as its extra text and keeps the merger element's title and abstract lines
 * for the list's forward item.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMMergerElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并转发的聊天记录：标题与前几条的摘要
 */
public class MergeMessageBean extends TUIMessageBean {
    private String title;
    private List<String> abstractList = new ArrayList<>();

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        setExtra("[聊天记录]");
        V2TIMMergerElem elem = message.getMergerElem();
        if (elem != null) {
            title = elem.getTitle();
            // A null abstract list leaves the empty list in place, so the adapter can join it
            // without a null check.
            if (elem.getAbstractList() != null) {
                abstractList = elem.getAbstractList();
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public List<String> getAbstractList() {
        return abstractList;
    }
}
