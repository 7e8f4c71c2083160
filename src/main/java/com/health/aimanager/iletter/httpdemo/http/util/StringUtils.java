package com.health.aimanager.iletter.httpdemo.http.util;

import java.security.SecureRandom;

/**
 * Random strings for request nonces.
 */
public final class StringUtils {

    /** Which characters a random string is drawn from. */
    public enum RandomType {
        /** Digits and upper- and lower-case letters. */
        ALL
    }

    private static final String ALL_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
    }

    public static String random(int length, RandomType type) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALL_CHARS.charAt(RANDOM.nextInt(ALL_CHARS.length())));
        }
        return sb.toString();
    }
}
