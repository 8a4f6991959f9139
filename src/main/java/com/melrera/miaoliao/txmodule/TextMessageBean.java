/*
 * Message bean that reads the text of a message's text element, or an empty string when there is
 * none, and stores it as both its text and its extra summary.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TextMessageBean extends TUIMessageBean {
    private String text;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        text = message.getTextElem() == null ? "" : message.getTextElem().getText();
        setExtra(text);
    }

    public String getText() {
        return text;
    }
}
