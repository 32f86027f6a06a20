/*
 * Query input: one area code and the school types to match.
 */
package com.we.base.organization.param;

import java.util.List;

import lombok.Data;

@Data
public class AreaCodeSchoolTypeParam {

    private String areaCode;

    private List<Integer> schoolTypeList;
}
