/*
 * True for null and for empty strings, arrays, collections and maps, as Spring's ObjectUtils
 * decides.
 */
package com.we.core.common.util;

import org.springframework.util.ObjectUtils;

public class Util {

    public static boolean isEmpty(Object value) {
        return ObjectUtils.isEmpty(value);
    }
}
