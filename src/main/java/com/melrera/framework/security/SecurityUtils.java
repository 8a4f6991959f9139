/*
 * Each call decodes the Base64 key, builds a fresh Cipher with the fixed transformation and runs
 * one doFinal, converting strings to UTF-8 bytes and ciphertext to and from Base64. Any exception,
 * such as a bad key, bad Base64 or oversized input, is caught.
 */
package com.melrera.framework.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加解密，密钥为 Base64 编码（公钥 X.509，私钥 PKCS#8），密文为 Base64。失败时返回 null
 */
public final class SecurityUtils {
    /**
     * PKCS#1 v1.5 padding limits one plaintext to the key length in bytes minus 11, for example
     * 245 bytes with a 2048-bit key; longer data makes doFinal throw and the method return null.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            // NO_WRAP keeps the ciphertext on one line with no line breaks.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Alias of encryptByPublicKey.
     */
    public static String encrypt(String data, String publicKey) {
        return encryptByPublicKey(data, publicKey);
    }

    public static String decrypt(String data, String privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            // Decrypted bytes are read as UTF-8, matching how encryptByPublicKey encodes its
            // input.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
