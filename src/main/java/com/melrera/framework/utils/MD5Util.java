/*
 * Two ways to get an MD5 digest of a string as lowercase hex. One hashes each char cut down to a
 * byte; the other hashes the string's default-charset bytes. Both write each digest byte as two
 * hex digits, so a successful result is 32 characters.
 */
package com.melrera.framework.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 Utils
 */
public class MD5Util {
    /**
     * 标准MD5方法
     * 将字符串的每个字符转换为十六进制。
     * @param s 要进行MD5加密的字符串
     * @return 字符并转换为十六进制的字符串。
     */
    public static String md5HexCharCast(String s) {
        MessageDigest algorithm = null;
        try {
            algorithm = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "check jdk";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] charArray = s.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        // The cast keeps only the low 8 bits of each char: 'A' (0x41) stays 0x41, but U+4E2D
        // becomes 0x2D. ASCII input therefore hashes the same as in md5Hex, while other characters
        // can differ.
        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];

        byte[] md5Bytes = algorithm.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();

        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff turns a signed byte such as -1 into 255, written as ff; values
            // under 16, such as 10, get a leading zero to become 0a.
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * 标准化的32位字符MD5加密方法
     * @param str 要进行MD5加密的字符串
     * @return 字符串对应的MD5字符（32位小写字符的值）
     */
    public static String md5Hex(String str) {
        StringBuffer code = new StringBuffer("");
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte[] byData = digest.digest();

            int byteNum;
            for (int i = 0; i < byData.length; i++) {
                byteNum = byData[i];
                // Adding 256 does the same job as the mask in md5HexCharCast: -16 becomes 240,
                // written as f0.
                if (byteNum < 0) {
                    byteNum += 256;
                }
                if (byteNum < 16) {   // 在小于0F的数前补0
                    code.append("0");
                }
                code.append(Integer.toHexString(byteNum));
            }
        } catch (Exception e) {
            // Any exception, including a NullPointerException for a null str, makes the method
            // return null.
            e.printStackTrace();
            return null;
        }
        return code.toString();
    }
}
