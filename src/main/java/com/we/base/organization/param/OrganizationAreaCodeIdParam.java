/*
 * Query input: an area code plus the organization ids to consider.
 */
package com.we.base.organization.param;

import java.util.List;

import lombok.Data;

@Data
public class OrganizationAreaCodeIdParam {

    private String areaCode;

    private List<Long> organizationIdList;
}
