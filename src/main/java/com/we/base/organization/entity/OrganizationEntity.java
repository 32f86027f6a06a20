/*
 * Organization row: names, parent id, area code, product and school types, application id and
 * creator id; boxed fields may be null.
 */
package com.we.base.organization.entity;

import lombok.Data;

@Data
public class OrganizationEntity {

    private Long id;

    private String name;

    private Long parentId;

    private String shortName;

    private String englishName;

    private String areaCode;

    private Integer productType;

    private Long appId;

    private Integer schoolType;

    private Long createrId;
}
