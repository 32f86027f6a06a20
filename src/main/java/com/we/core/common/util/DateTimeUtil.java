/*
 * Returns the current moment as a java.util.Date.
 */
package com.we.core.common.util;

import java.util.Date;

public class DateTimeUtil {

    public static Date nowDateTime() {
        return new Date();
    }
}
