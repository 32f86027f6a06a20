/*
 * Query input pairing a partial name with an area code.
 */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationNameAreaCodeParam {

    private String name;

    private String areaCode;
}
