/*
 * Row shape of an organization name recorded for a user.
 */
package com.we.base.organization.entity;

import lombok.Data;

@Data
public class OrganizationNameEntity {

    private Long id;

    private Long userId;

    private String name;
}
