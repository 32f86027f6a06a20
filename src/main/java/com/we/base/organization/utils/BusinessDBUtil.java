/*
 * Wraps a value in percent signs for a SQL LIKE pattern, e.g. ab becomes %ab%.
 */
package com.we.base.organization.utils;

public class BusinessDBUtil {

    public static String perCent(String value) {
        return "%" + value + "%";
    }
}
