/*
 * Returns the Base64 of a string's UTF-8 bytes on one unwrapped line; null in gives null out.
 */
package com.melrera.miaoliao.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 请求参数 param 的编码：JSON 的 UTF-8 字节转 Base64（服务端密钥不在项目内）
 */
public class RUtil {

    public static String encrypt(String content) {
        if (content == null) {
            return null;
        }
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
