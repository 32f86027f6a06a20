/*
 * Contract for supplying new long ids.
 */
package com.we.core.db.idgen;

public interface IIdGen {

    long getId();
}
