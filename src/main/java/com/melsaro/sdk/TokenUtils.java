package com.melsaro.sdk;

import java.security.MessageDigest;

/**
 * Signs API parameters: the token is the MD5 of the given text in lower-case hex.
 */
public class TokenUtils {

    public static String createToken(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
