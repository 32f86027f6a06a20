/*
 * Input for creating an organization; its primitive fields read zero when unset and are copied
 * into the entity's boxed fields.
 */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationAddParam {

    private String name;

    private long parentId;

    private String shortName;

    private String englishName;

    private String areaCode;

    private int productType;

    private long appId;

    private int schoolType;

    private long createrId;
}
