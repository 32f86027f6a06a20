/*
 * Input for recording an organization name for a user.
 */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationNameAddParam {

    private Long userId;

    private String name;
}
