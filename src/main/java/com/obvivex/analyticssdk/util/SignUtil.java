/*
 * Hashes the text with MessageDigest and formats each of the 16 digest bytes as two hex digits,
 * giving a 32-character string.
 */
package com.obvivex.analyticssdk.util;

import java.security.MessageDigest;

/**
 * Signs request text: the lower-case hex MD5 of its UTF-8 bytes.
 */
public class SignUtil {
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, so a negative byte formats as two digits and
                // not as a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Null text or a missing algorithm returns "" instead of throwing.
            return "";
        }
    }
}
