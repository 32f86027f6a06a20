/*
 * Query input holding the product type to list organizations by.
 */
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationListProductTypeParam {

    private Integer productType;
}
