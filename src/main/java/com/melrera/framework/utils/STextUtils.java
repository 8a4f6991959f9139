/*
 * Small text helpers that copy to the clipboard, wrap an HTML fragment as a page sized for a
 * phone, focus an input with the cursor at the end, and build random strings of letters and
 * digits.
 */
package com.melrera.framework.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import java.security.SecureRandom;

/**
 * 文本工具
 */
public final class STextUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * 复制到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 把 HTML 片段包成适配手机宽度的页面
     */
    public static String toHtml(String body) {
        // The body is concatenated unchanged between the head and the closing tags. The style
        // keeps images and videos within the screen width.
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img,video{max-width:100%;height:auto}</style></head><body>" + body + "</body></html>";
    }

    /**
     * 输入框获取焦点，光标移到末尾
     */
    public static void initEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The selection index equals the text length, for example 5 for "hello", which puts the
        // cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    public static String getRandomString(long length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        // Each character is drawn uniformly from the 62 in CHARS. A length of zero or less gives
        // an empty string.
        for (long i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
