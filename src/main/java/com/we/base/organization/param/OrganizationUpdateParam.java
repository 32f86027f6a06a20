/*
 * Update input: the organization id and its new name.
 */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationUpdateParam {

    private long id;

    private String name;
}
