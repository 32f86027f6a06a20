/*
 * Declares the organization (school) operations: single and batch add, update and delete, lookups
 * by id, name, area code, application and type, whole or paged lists, and counts of classes, roles
 * and registrations. Paged variants take a Page, whose offset and limit bound the rows returned.
 */
package com.we.base.organization.service;

import com.we.base.common.param.BaseParam;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.dto.SchoolSearchForm;
import com.we.base.organization.param.AreaCodeSchoolTypeParam;
import com.we.base.organization.param.OrganizationAddParam;
import com.we.base.organization.param.OrganizationAreaCodeIdParam;
import com.we.base.organization.param.OrganizationGetByNameAreaCodeParam;
import com.we.base.organization.param.OrganizationGetByNameParam;
import com.we.base.organization.param.OrganizationListAreaCodeParam;
import com.we.base.organization.param.OrganizationListKeywordParam;
import com.we.base.organization.param.OrganizationNameAreaCodeParam;
import com.we.base.organization.param.OrganizationRegisterParam;
import com.we.base.organization.param.OrganizationUpdateParam;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;

public interface IOrganizationBaseService {

    /**
     * Creates one organization and returns it with its assigned id; it is expected to publish an
     * ADD_SCHOOL message naming its district, city and province.
     */
    OrganizationDto addOne(OrganizationAddParam objectAdd);

    /**
     * Renames by id and returns the rows changed, e.g. 1; only this single form is expected to
     * publish UPDATE_SCHOOL.
     */
    int updateOne(OrganizationUpdateParam organizationUpdateParam);

    /**
     * Each added organization publishes its own ADD_SCHOOL message, in list order.
     */
    List<OrganizationDto> addBatch(List<OrganizationAddParam> objectAddList);

    /**
     * Returns the summed row count over all updates, e.g. 2 for two existing ids.
     */
    int updateBatch(List<OrganizationUpdateParam> objectUpdateList);

    /**
     * Returns the rows removed; both delete forms publish one DELETE_SCHOOL message per id.
     */
    int delete(long id);

    int delete(List<Long> idList);

    OrganizationDto get(long id);

    List<OrganizationDto> list(List<Long> idList, Page page);

    /**
     * Map keys are column names, e.g. area_code.
     */
    List<OrganizationDto> list(Map<String, Object> paramMap, Page page);

    /**
     * Matches the area code exactly, leaving out sub-areas; the paged form accepts a null page and
     * then returns every row.
     */
    List<OrganizationDto> listByAreaCode(OrganizationListAreaCodeParam organizationListAreaCodeParam);

    List<OrganizationDto> listByAreaCode(OrganizationListAreaCodeParam organizationListAreaCodeParam, Page page);

    /**
     * Fills the page with organizations whose name contains the keyword; an empty keyword raises
     * IllegalArgumentException.
     */
    Page<OrganizationDto> list4Search(OrganizationListKeywordParam organizationListKeywordParam, Page page);

    /**
     * Lists the organizations owned by the caller's currentAppId.
     */
    List<OrganizationDto> listByAppId(BaseParam baseParam);

    /**
     * Default organizations are those with application id zero; the OrAppId forms return those
     * together with the caller's own.
     */
    List<OrganizationDto> listByDefault(BaseParam baseParam, Page page);

    List<OrganizationDto> listByDefault(BaseParam baseParam);

    List<OrganizationDto> listByDefaultOrAppId(BaseParam baseParam, Page page);

    List<OrganizationDto> listByDefaultOrAppId(BaseParam baseParam);

    /**
     * Returns the single organization with this exact name in this exact area code.
     */
    OrganizationDto findByNameAndAreaCode(OrganizationGetByNameAreaCodeParam organizationGetByNameAreaCodeParam);

    /**
     * Matches names containing the given text, so name and name plus a suffix both match.
     */
    List<OrganizationDto> findLikeName(OrganizationGetByNameParam organizationGetByNameParam);

    Page<OrganizationDto> list(Page page);

    List<OrganizationDto> list();

    /**
     * Keeps those of the given ids that sit in the area or one of its sub-areas.
     */
    Page<OrganizationDto> listByLikeAreacodeAndId(OrganizationAreaCodeIdParam organizationAreaCodeIdParam, Page page);

    List<OrganizationDto> listByLikeAreacodeAndId(OrganizationAreaCodeIdParam organizationAreaCodeIdParam);

    /**
     * Lists organizations in exactly this area whose school type is in the list.
     */
    List<OrganizationDto> listByAreaCodeAndSchoolType(AreaCodeSchoolTypeParam areaCodeSchoolTypeParam);

    /**
     * Partial name match limited to this area code.
     */
    List<OrganizationDto> findByLikeNameAndAreaCode(OrganizationNameAreaCodeParam organizationNameAreaCodeParam);

    /**
     * findBySchool, findBySchoolList, findByList and findBySchoolH each return the organization
     * with the given id.
     */
    OrganizationDto findBySchool(Long id);

    OrganizationDto findBySchoolList(Long id, Page page);

    /**
     * Counts the classes recorded for a school.
     */
    int findByClass(Long schoolId);

    /**
     * Pages organizations of one school type regardless of area.
     */
    Page<OrganizationDto> findByType(Long schoolTypeId, Page page);

    OrganizationDto findByList(Long schoolId);

    OrganizationDto findBySchoolH(long id);

    /**
     * Pages schools under the form's area, sub-areas included, narrowed by name and type when
     * those are set.
     */
    Page<OrganizationDto> findBySchoolAll(SchoolSearchForm schoolSearchForm, Page page);

    /**
     * One row per area code, with its organization count in schoolNumber.
     */
    List<OrganizationDto> listAreaSchoolNumber();

    /**
     * Counts a school's users holding the given role number.
     */
    int findRoleCount(Long schoolId, Long role);

    /**
     * Returns ids of schools with a user of role 1 or 2; a school whose only user has role 3 is
     * left out.
     */
    List<Long> findByRoleAdmin();

    /**
     * Counts organizations in the area created within the window; with only a start both new
     * schools count, and an end equal to the start gives 0.
     */
    int selectRegisterCountByScope(OrganizationRegisterParam param);
}
