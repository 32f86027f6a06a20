/*
 * Scope for counting registrations: a time window and an area code.
 */
package com.we.base.organization.param;

import java.util.Date;

import lombok.Data;

@Data
public class OrganizationRegisterParam {

    private Date startTime;

    private Date endTime;

    private String areaCode;
}
