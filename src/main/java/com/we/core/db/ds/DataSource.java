/*
 * Annotation carrying a data source name as its value.
 */
package com.we.core.db.ds;

public @interface DataSource {

    String value();
}
