/*
 * Face messages keep no element data; processing only sets the fixed preview text as the extra.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMMessage;

public class FaceMessageBean extends TUIMessageBean {
    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        setExtra("[动画表情]");
    }
}
