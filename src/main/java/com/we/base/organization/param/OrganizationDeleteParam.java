/*
 * Holds one organization id; DELETE_SCHOOL messages carry it as their payload.
 */
package com.we.base.organization.param;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OrganizationDeleteParam {

    private long id;
}
