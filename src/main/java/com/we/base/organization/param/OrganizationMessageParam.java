/*
 * An organization plus the codes and names of its district, city and province, sent as the
 * ADD_SCHOOL payload; levels above the school's own stay filled and levels below stay null.
 */
package com.we.base.organization.param;

import com.we.base.organization.dto.OrganizationDto;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class OrganizationMessageParam extends OrganizationDto {

    private String areaName;

    private String cityAreaCode;

    private String cityAreaName;

    private String provinceAreaCode;

    private String provinceAreaName;
}
