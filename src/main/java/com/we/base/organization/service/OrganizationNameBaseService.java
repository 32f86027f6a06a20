/*
 * Provides the organization name service as a thin layer over DtoBaseService. The standard add,
 * update, delete and list calls go to the superclass, and two extra calls go straight to
 * OrganizationNameBaseDao. Unlike the organization service, none of its writes send messages.
 */
package com.we.base.organization.service;

import com.we.base.organization.dao.OrganizationNameBaseDao;
import com.we.base.organization.dto.OrganizationNameDto;
import com.we.base.organization.entity.OrganizationNameEntity;
import com.we.base.organization.param.OrganizationNameAddParam;
import com.we.base.organization.param.OrganizationNameUpdateParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class OrganizationNameBaseService extends DtoBaseService<OrganizationNameBaseDao,OrganizationNameEntity,OrganizationNameDto> implements IOrganizationNameBaseService{

    @Autowired
    private OrganizationNameBaseDao organizationNameBaseDao;
    @Override
    public OrganizationNameDto addOne(OrganizationNameAddParam objectAdd) {
        return super.add(objectAdd);
    }

    @Override
    public List<OrganizationNameDto> addBatch(List<OrganizationNameAddParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(OrganizationNameUpdateParam objectUpdate) {
        return super.update(objectUpdate);
    }

    @Override
    public int updateBatch(List<OrganizationNameUpdateParam> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }

    @Override
    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }

    @Override
    public int delete(long id) {
        return super.delete(id);
    }

    @Override
    public List<OrganizationNameDto> list(List<Long> idList, Page page) {
        return super.list(idList, page);
    }

    @Override
    public List<OrganizationNameDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap, page);
    }

    public List<OrganizationNameDto> selectByUserId(Long userId){
        return organizationNameBaseDao.selectByUserId(userId);
    }

    /**
     * Returns the DAO's row count for the delete-mark update. The whole param object is bound
     * under the name param, so its fields drive the SQL.
     */
    public int updateDeleteMark(OrganizationNameUpdateParam param){
        return organizationNameBaseDao.updateDeleteMark(param);
    }
}
