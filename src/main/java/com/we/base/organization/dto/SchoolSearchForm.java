/*
 * Search criteria for schools by name, area code and school type.
 */
package com.we.base.organization.dto;

import lombok.Data;

@Data
public class SchoolSearchForm {

    private String name;

    private String areaCode;

    private Integer schoolType;
}
