/*
 * Update input for a name row, including its delete mark.
 */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationNameUpdateParam {

    private long id;

    private String name;

    private Integer deleteMark;
}
