package com.we.base.organization.dto;

import lombok.Data;

@Data
public class OrganizationNameDto {

    private Long id;

    private Long userId;

    private String name;

    private Integer deleteMark;
}
