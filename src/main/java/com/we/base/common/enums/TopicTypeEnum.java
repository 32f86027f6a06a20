/*
 * Names message topics; value() yields the constant name, e.g. BASE_USER_TOPIC.
 */
package com.we.base.common.enums;

public enum TopicTypeEnum {

    BASE_USER_TOPIC;

    public String value() {
        return name();
    }
}
