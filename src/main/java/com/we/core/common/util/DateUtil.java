/*
 * Returns the current moment from the system clock as a SQL Timestamp.
 */
package com.we.core.common.util;

import java.sql.Timestamp;

public class DateUtil {

    public static Timestamp nowTimeStamp() {
        return new Timestamp(System.currentTimeMillis());
    }
}
