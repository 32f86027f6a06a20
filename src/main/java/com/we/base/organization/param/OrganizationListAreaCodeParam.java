/*
 * Query input holding the area code whose organizations are listed.
 */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationListAreaCodeParam {

    private String areaCode;
}
