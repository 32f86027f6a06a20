/*
 * Declares the MyBatis mapper for organization name rows: generic CRUD from BaseMapper, plus a
 * lookup by user id and a delete-mark update driven by one param object.
 */
package com.we.base.organization.dao;

import com.we.base.organization.dto.OrganizationNameDto;
import com.we.base.organization.entity.OrganizationNameEntity;
import com.we.base.organization.param.OrganizationNameUpdateParam;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrganizationNameBaseDao extends BaseMapper<OrganizationNameEntity> {
    List<OrganizationNameDto> selectByUserId(Long userId);
    int updateDeleteMark(@Param("param")OrganizationNameUpdateParam param);
}
