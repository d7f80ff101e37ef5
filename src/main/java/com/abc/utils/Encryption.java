/*
 * Computes the MD5 of a string's UTF-8 bytes as hex.
 */
package com.abc.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encryption {

    //32位小写md5
    public static String md5(String string) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes from widening: byte -1 becomes 255,
                // printed "ff", so every byte gives exactly two digits.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both checked exceptions are rethrown unchecked, as Java platforms must support MD5
            // and UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
