/*
 * Computes request signatures and MD5 hex digests. sign passes the parameters through sortByKey,
 * which copies them into a TreeMap ordered by MapKeyComparator, then joins the non-empty values in
 * key order without their keys, appends signKey and hands the result to md5. md5 hashes the
 * string's default-charset bytes and returns 32 lowercase hex characters, or an empty string for
 * empty input or a missing algorithm; encrypt only forwards to md5.
 */
package com.melrera.framework.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {

    public static final String secret = "YOUR_SIGN_SECRET";

    /**
     * 获取请求签名(按照key的字典序排列所有参数，依次拼接非空的参数值，再拼接一个自定义的签名字符，然后计算该字符串的md5值)
     * @param paramsMap 请求参数
     * @param signKey 加密自定义字符
     * @return 签名
     */
    public static String sign(Map<String,Object> paramsMap,String signKey){
        StringBuilder overall = new StringBuilder(); // 把map里面的参数值进行按照字母表顺序组合拼接（去掉key）
        // sortByKey returns null for a null or empty map, hence the null check below; with no
        // parameters only signKey is hashed.
        paramsMap = sortByKey(paramsMap); // 按照key字典序排序
        overall.setLength(0);
        if (paramsMap != null) {
            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                // Values are tested through toString, so null and empty values drop out entirely:
                // {a:"", b:"x"} signs the same as {b:"x"}.
                if (entry.getValue() == null || TextUtils.isEmpty(entry.getValue().toString())) { // 为空的话跳过
                    continue;
                }
                overall.append(entry.getValue());
            }
        }
        // Example: {b:"2", a:"1"} with signKey "k" is ordered a, b and hashed as "12k".
        String result = overall.toString() + signKey; // 加上密钥
        return  md5(result);
    }

    /**
     * 登录密码的提交形式：md5(密码) 的 32 位小写十六进制
     */
    public static String encrypt(String password) {
        return md5(password);
    }

    public static String md5(String passWord) {
        if (TextUtils.isEmpty(passWord)) {
            // Empty input gives "" instead of a digest, so sign with an empty signKey and no
            // non-empty values also returns "".
            return "";
        }
        try {
            // 获取当前字符串对应的字节数组
            byte[] secretBytes = MessageDigest.getInstance("MD5").digest(passWord.getBytes());
            // 将字节数组转为16进制字符串的过程
            String md5 = "";
            for (byte b : secretBytes) {
                // 每个字节转成16进制字符串 & 0xff可转成正整数，因为这里可能是负数
                int temp = b & 0xff;
                // 转16进制
                String tempHex = Integer.toHexString(temp);
                // 凑字节数
                if (tempHex.length() == 1) {
                    // Example: byte 0x0a gives "a", padded to "0a", so the 16 digest bytes always
                    // yield exactly 32 characters.
                    tempHex = "0" + tempHex;
                }
                // 拼接
                md5 += tempHex;
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 使用 Map按key进行排序(根据Compare比较器实现)
     * @param map 需要做字典排序的map
     * @return 排序后的map，map为空时返回null
     */
    public static Map<String, Object> sortByKey(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            // Returns null rather than an empty map, so callers must check before iterating.
            return null;
        }
        // 构造TreeMap对象
        TreeMap<String, Object> sortMap = new TreeMap<>(new MapKeyComparator());
        // 放入需要按照字典排序的原始数据
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * 比较器，根据字典顺序比较大小 -- key 排序的比较器
     */
    static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            // Plain compareTo orders by UTF-16 code unit, so uppercase keys come before lowercase
            // ones: "B" sorts before "a".
            return str1.compareTo(str2);
        }
    }
}
