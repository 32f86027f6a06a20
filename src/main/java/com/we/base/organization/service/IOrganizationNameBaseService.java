/*
 * Declares add, update, delete and listing of organization name rows, singly or in batches, with
 * lists bounded by a Page.
 */
package com.we.base.organization.service;

import com.we.base.organization.dto.OrganizationNameDto;
import com.we.base.organization.param.OrganizationNameAddParam;
import com.we.base.organization.param.OrganizationNameUpdateParam;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;

public interface IOrganizationNameBaseService {

    OrganizationNameDto addOne(OrganizationNameAddParam objectAdd);

    List<OrganizationNameDto> addBatch(List<OrganizationNameAddParam> objectAddList);

    int updateOne(OrganizationNameUpdateParam objectUpdate);

    int updateBatch(List<OrganizationNameUpdateParam> objectUpdateList);

    /**
     * Returns the count of rows removed across all ids, e.g. 2 for two existing ids.
     */
    int delete(List<Long> idList);

    int delete(long id);

    List<OrganizationNameDto> list(List<Long> idList, Page page);

    List<OrganizationNameDto> list(Map<String, Object> paramMap, Page page);
}
