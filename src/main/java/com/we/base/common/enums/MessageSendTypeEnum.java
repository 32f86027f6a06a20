/*
 * Kinds of school change messages; value() returns the constant's name.
 */
package com.we.base.common.enums;

public enum MessageSendTypeEnum {

    ADD_SCHOOL, UPDATE_SCHOOL, DELETE_SCHOOL;

    public String value() {
        return name();
    }
}
