/*
 * Checks a phone number after trimming surrounding spaces; null or empty input is rejected.
 */
package com.melrera.miaoliao.utils;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class VerifyUtils {

    /**
     * 11 位手机号，1 开头、第二位 3-9
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.trim().matches("^1[3-9]\\d{9}$");
    }
}
