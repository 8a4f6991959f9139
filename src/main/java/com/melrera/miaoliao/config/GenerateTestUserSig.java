/*
 * Builds a signed login ticket on the device. A newline-joined content string is signed with
 * HMAC-SHA256 using SECRETKEY. The signature and the same fields go into JSON, which is
 * Base64-encoded. Any JSON or crypto failure yields an empty string, so callers must check for it
 * before logging in.
 */
package com.melrera.miaoliao.config;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 在本机生成 IM/TRTC 登录用的 UserSig（仅供调试；正式环境应由服务端签发）。
 * UserSig = Base64(URL_SAFE|NO_WRAP) 编码的 JSON：TLS.ver, TLS.identifier, TLS.sdkappid, TLS.time,
 * TLS.expire, TLS.sig；TLS.sig = Base64(NO_WRAP) 的 HMAC-SHA256(SECRETKEY, 其余字段拼成的内容)。
 */
public class GenerateTestUserSig {
    public static final int SDKAPPID = 1400608987;
    /** 签名有效期（秒），7 天 */
    private static final long EXPIRETIME = 604800;
    public static final String SECRETKEY = "YOUR_SECRET_KEY";

    public static String genTestUserSig(String userId) {
        // Seconds since the epoch; the ticket is valid from this moment for EXPIRETIME seconds.
        long time = System.currentTimeMillis() / 1000;
        // The text, field order and newlines, including the trailing one, must match exactly what
        // the receiving side recomputes. Any change, even one extra space, makes the signature
        // fail.
        String content = "TLS.identifier:" + userId + "\nTLS.sdkappid:" + SDKAPPID
                + "\nTLS.time:" + time + "\nTLS.expire:" + EXPIRETIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JSONObject json = new JSONObject().put("TLS.ver", "2.0").put("TLS.identifier", userId)
                    .put("TLS.sdkappid", SDKAPPID).put("TLS.time", time).put("TLS.expire", EXPIRETIME).put("TLS.sig", sig);
            // URL_SAFE replaces + and / with - and _ so the ticket can travel in URLs, and NO_WRAP
            // keeps it on one line.
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (JSONException | java.security.GeneralSecurityException e) {
            return "";
        }
    }
}
