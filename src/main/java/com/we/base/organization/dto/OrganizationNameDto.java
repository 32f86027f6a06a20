/*
 * Exposes organization name rows as a DTO and adds no fields.
 */
package com.we.base.organization.dto;

import com.we.base.organization.entity.OrganizationNameEntity;

public class OrganizationNameDto extends OrganizationNameEntity {
}
