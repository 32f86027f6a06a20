package com.we.base.organization.dto;

import java.util.Date;

import lombok.Data;

@Data
public class OrganizationDto {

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

    private Date createTime;

    private Date updateTime;

    private Long schoolNumber;
}
