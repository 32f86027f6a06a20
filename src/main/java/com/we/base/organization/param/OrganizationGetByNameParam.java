/*
 * Query input holding one organization name to search by.
 */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationGetByNameParam {

    private String name;
}
