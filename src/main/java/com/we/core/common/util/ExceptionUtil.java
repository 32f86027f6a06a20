/*
 * Throws IllegalArgumentException carrying the message when the value is null or empty.
 */
package com.we.core.common.util;

public class ExceptionUtil {

    public static void checkEmpty(Object value, String message) {
        if (Util.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
