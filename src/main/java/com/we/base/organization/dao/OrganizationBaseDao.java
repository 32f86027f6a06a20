/*
 * Declares the MyBatis mapper for organization rows, adding custom queries on top of the generic
 * CRUD inherited from BaseMapper. Each @Param name is the placeholder the mapper's SQL binds, so
 * renaming one here breaks that binding unless the SQL changes with it. Many queries come in pairs
 * that differ only by a trailing Page argument, so the service can ask for either a paged or a
 * full result.
 */
package com.we.base.organization.dao;

import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.dto.SchoolSearchForm;
import com.we.base.organization.entity.OrganizationEntity;
import com.we.base.organization.param.OrganizationRegisterParam;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrganizationBaseDao extends BaseMapper<OrganizationEntity> {

    /**
     * The caller supplies the id and both timestamps. OrganizationBaseService.addOne treats a
     * return of 1 or 2 as a stored row and any other count as nothing written.
     */
    int add(@Param("id") long id, @Param("name") String name, @Param("parent_id") long parent_id, @Param("short_name") String short_name,
            @Param("english_name") String english_name, @Param("area_code") String area_code, @Param("product_type") int product_type,
            @Param("app_id") long app_id, @Param("school_type") int school_type, @Param("creater_id") long creater_id, @Param("create_time") Timestamp create_time,
            @Param("update_time") Timestamp update_time);

    List<OrganizationDto> listByIds(@Param("idList") List<Long> idList, Page page);

    List<OrganizationDto> listByAreaCode(@Param("areaCode") String areaCode, Page page);

    List<OrganizationDto> listByAreaCode(@Param("areaCode") String areaCode);

    List<OrganizationDto> list4Search(@Param("keyword") String keyword, Page page);

    List<OrganizationDto> listByKeys(@Param("paramMap") Map<String, Object> paramMap, Page page);

    List<OrganizationDto> list(Page page);

    List<OrganizationDto> list();

    List<OrganizationDto> listByAppId(@Param("appId") long appId, Page page);

    List<OrganizationDto> listByAppId(@Param("appId") long appId);

    List<OrganizationDto> listByDefault(Page page);

    List<OrganizationDto> listByDefault();

    List<OrganizationDto> listByDefaultOrAppId(@Param("appId") long appId, Page page);

    List<OrganizationDto> listByDefaultOrAppId(@Param("appId") long appId);

    List<OrganizationDto> findByName(@Param("name") String name);

    OrganizationDto findByNameAndAreaCode(@Param("name") String name, @Param("areaCode") String areaCode);

    List<OrganizationDto> findLikeName(@Param("name") String name);

    List<OrganizationDto> findLikeAreaCode(@Param("areaCode") String areaCode);

    List<OrganizationDto> listByLikeAreacodeAndId(@Param("areaCode") String areaCode, @Param("idList") List<Long> idList);

    List<OrganizationDto> listByLikeAreacodeAndId(@Param("areaCode") String areaCode, @Param("idList") List<Long> idList, Page page);

    List<OrganizationDto> listByAreaCodeAndSchoolType(@Param("areaCode") String areaCode, @Param("schoolTypeList") List<Integer> schoolTypeList);

    List<OrganizationDto> findByLikeNameAndAreaCode(@Param("name") String name, @Param("areaCode") String areaCode);

    List<Map<String, Object>> listByAll(Page page);

    OrganizationDto findBySchool(@Param("id") Long id);

    int findByClass(Long schoolId);

    List<OrganizationDto> findByType(@Param("schoolTypeId") Long schoolTypeId, Page page);

    /**
     * The service's findByList calls this method, while the service's findBySchoolList calls
     * findBySchoolLists, so the method names cross over between the two layers.
     */
    OrganizationDto findBySchoolList(Long schoolId);

    OrganizationDto findBySchoolLists(@Param("id") Long id, @Param("page") Page page);

    OrganizationDto findBySchoolH(long id);

    List<OrganizationDto> findBySchoolAll(@Param("schoolSearchForm") SchoolSearchForm schoolSearchForm, Page page);

    List<OrganizationDto> listAreaSchoolNumber();

    int findRoleCount(@Param("schoolId") Long schoolId,@Param("role") Long role);

     /**
      * The service merges these ids with the results of findByRoleAdminAndTwo into one list
      * without duplicates.
      */
     List<Long> findByRoleAdmin();

     List<Long> findByRoleAdminAndTwo();

    int selectRegisterCountByScope(@Param("param")OrganizationRegisterParam param);

}
