/*
 * value() gives the constant's name in lower case, e.g. product_type.
 */
package com.we.base.organization.enums;

public enum OrganizationEnum {

    PRODUCT_TYPE;

    public String value() {
        return name().toLowerCase();
    }
}
