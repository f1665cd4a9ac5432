/*
 * Checks whether a string is null or has no characters; a string of only spaces counts as
 * non-empty.
 */
package com.helpshift.util;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
