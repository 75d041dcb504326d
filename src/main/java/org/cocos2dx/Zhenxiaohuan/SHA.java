/*
 * Digest keeps no state, so one instance can be shared; the 20 hash bytes become 40 characters.
 */
package org.cocos2dx.Zhenxiaohuan;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a string's UTF-8 bytes, as 40 lowercase hex digits.
 */
public class SHA {
    public String Digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x zero-pads and prints a negative byte unsigned: 10 gives 0a, -1 gives ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
