/*
 * Reads the image element to pick a displayable source: the local path if that file exists,
 * otherwise the URL of the first image in the element's list.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;

public class ImageMessageBean extends TUIMessageBean {
    private String dataPath;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        setExtra("[图片]");
        V2TIMImageElem elem = message.getImageElem();
        if (elem == null) {
            return;
        }
        dataPath = elem.getPath();
        // If the local file is missing and the image list is empty, dataPath keeps the missing
        // local path or null.
        if ((dataPath == null || !new File(dataPath).exists()) && elem.getImageList() != null && !elem.getImageList().isEmpty()) {
            dataPath = elem.getImageList().get(0).getUrl();
        }
    }

    /**
     * 本地文件路径，本地没有时为图片 URL
     */
    public String getDataPath() {
        return dataPath;
    }
}
