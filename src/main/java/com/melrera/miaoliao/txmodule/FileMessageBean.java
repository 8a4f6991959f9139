/*
 * Copies the local path, file name and size from the file element into fields, and sets the fixed
 * file preview text.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMMessage;

public class FileMessageBean extends TUIMessageBean {
    private String dataPath;
    private String fileName;
    private long fileSize;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        setExtra("[文件]");
        V2TIMFileElem elem = message.getFileElem();
        // Without a file element, the preview text is still set, while path and name stay null and
        // size stays 0.
        if (elem != null) {
            dataPath = elem.getPath();
            fileName = elem.getFileName();
            fileSize = elem.getFileSize();
        }
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
