package com.we.base.organization.enums;

public enum OrganizationEnum {

    PRODUCT_TYPE("product_type");

    private final String value;

    OrganizationEnum(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
