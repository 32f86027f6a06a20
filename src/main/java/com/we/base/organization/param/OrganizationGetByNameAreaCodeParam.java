/*
 * Query input pairing an exact organization name with an area code.
 */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationGetByNameAreaCodeParam {

    private String name;

    private String areaCode;
}
