// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): base of the message elements, with the download progress.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMElem implements Serializable {
    public static class V2ProgressInfo {
        private final long currentSize, totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() { return currentSize; }

        public long getTotalSize() { return totalSize; }
    }
}
