/*
 * Organization fields plus a school count; equality and hashing also cover the inherited fields.
 */
package com.we.base.organization.dto;

import com.we.base.organization.entity.OrganizationEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class OrganizationDto extends OrganizationEntity {

    private Long schoolNumber;
}
