/*
 * Implements the organization service on DtoBaseService and pairs most writes with a notification
 * on the base user topic. Single adds, single updates and both deletes first change the table.
 * When the returned row count shows success, they build a MessageDto with a freshly generated id,
 * a send-type value, the current time and the label "organization", and pass it to messageSender.
 * Add notifications carry an OrganizationMessageParam whose area is broken into province, city and
 * district by walking areaBaseService parent codes. Update notifications carry the reread
 * OrganizationDto unchanged. Reads mostly delegate straight to OrganizationBaseDao, several of
 * them in a new read-only transaction.
 */
package com.we.base.organization.service;

import com.we.base.area.dto.AreaDto;
import com.we.base.area.service.IAreaBaseService;
import com.we.base.common.enums.MessageSendTypeEnum;
import com.we.base.common.enums.TopicTypeEnum;
import com.we.base.common.param.BaseParam;
import com.we.base.message.dto.MessageDto;
import com.we.base.message.service.IMessageSender;
import com.we.base.organization.dao.OrganizationBaseDao;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.dto.SchoolSearchForm;
import com.we.base.organization.entity.OrganizationEntity;
import com.we.base.organization.enums.OrganizationEnum;
import com.we.base.organization.param.AreaCodeSchoolTypeParam;
import com.we.base.organization.param.OrganizationAddParam;
import com.we.base.organization.param.OrganizationAreaCodeIdParam;
import com.we.base.organization.param.OrganizationDeleteParam;
import com.we.base.organization.param.OrganizationGetByNameAreaCodeParam;
import com.we.base.organization.param.OrganizationGetByNameParam;
import com.we.base.organization.param.OrganizationListAreaCodeParam;
import com.we.base.organization.param.OrganizationListKeywordParam;
import com.we.base.organization.param.OrganizationListProductTypeParam;
import com.we.base.organization.param.OrganizationMessageParam;
import com.we.base.organization.param.OrganizationNameAreaCodeParam;
import com.we.base.organization.param.OrganizationRegisterParam;
import com.we.base.organization.param.OrganizationUpdateParam;
import com.we.base.organization.utils.BusinessDBUtil;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.core.common.util.DateTimeUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.MapUtil;
import com.we.core.common.util.Util;
import com.we.core.db.ds.DataSource;
import com.we.core.db.idgen.IIdGen;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@DataSource(value = "schoolDataSource")
public class OrganizationBaseService extends DtoBaseService<OrganizationBaseDao, OrganizationEntity, OrganizationDto> implements IOrganizationBaseService {

    /**
     * Serves the custom queries, while generic CRUD goes through the superclass methods.
     */
    @Autowired
    private OrganizationBaseDao organizationBaseDao;

    @Autowired
    private IMessageSender messageSender;

    /**
     * Supplies both new organization ids and the id of every outgoing MessageDto, so one
     * successful addOne draws two ids.
     */
    @Autowired
    private IIdGen idGen;

    @Autowired
    private IAreaBaseService areaBaseService;

    @Override
    public OrganizationDto addOne(OrganizationAddParam objectAdd) {
        long id = idGen.getId();
        // create_time and update_time come from two separate DateUtil.nowTimeStamp calls, so the
        // two values can differ slightly.
        int add = organizationBaseDao.add(id, objectAdd.getName(), objectAdd.getParentId(), objectAdd.getShortName(), objectAdd.getEnglishName(), objectAdd.getAreaCode(),
                objectAdd.getProductType(), objectAdd.getAppId(), objectAdd.getSchoolType(), objectAdd.getCreaterId(), DateUtil.nowTimeStamp(), DateUtil.nowTimeStamp());
        // Starts as an empty DTO, so a failed insert returns a blank object rather than null.
        OrganizationDto organizationDto = new OrganizationDto();
        // Only a count of 1 or 2 counts as written; any other count skips the reread and sends no
        // ADD_SCHOOL message.
        if(add==1||add==2){
            // Rereads the stored row so the return value and the message reflect what was saved;
            // createMessageParam also needs its area code.
            organizationDto = this.get(id);
            MessageDto<OrganizationMessageParam> messageDto = new MessageDto<>(idGen.getId(), MessageSendTypeEnum.ADD_SCHOOL.value(), DateTimeUtil.nowDateTime().getTime(),
                    "organization", this.createMessageParam(organizationDto));
            messageSender.send(TopicTypeEnum.BASE_USER_TOPIC.value(), messageDto);
        }
        return organizationDto;
    }

    @Override
    public int updateOne(OrganizationUpdateParam organizationUpdateParam) {
        int update = super.update(organizationUpdateParam);
        // Sends a message only when exactly one row changed. The payload is the whole reread DTO,
        // without the province, city and district breakdown that adds use.
        if(update == 1){
            OrganizationDto organizationDto = super.get(organizationUpdateParam.getId());
            MessageDto<OrganizationDto> messageDto = new MessageDto<>(idGen.getId(), MessageSendTypeEnum.UPDATE_SCHOOL.value(), DateTimeUtil.nowDateTime().getTime(),
                    "organization", organizationDto);
            messageSender.send(TopicTypeEnum.BASE_USER_TOPIC.value(), messageDto);
        }
        return update;
    }

    @Override
    public List<OrganizationDto> addBatch(List<OrganizationAddParam> objectAddList) {
        List<OrganizationDto> organizationDtos = super.batchAdd(objectAddList);
        // Sends one ADD_SCHOOL message for each DTO that batchAdd returns, with no row-count
        // check. Each payload goes through createMessageParam, which costs up to three area
        // lookups.
        organizationDtos.stream().forEach(organizationDto -> {
            MessageDto<OrganizationMessageParam> messageDto = new MessageDto<>(idGen.getId(), MessageSendTypeEnum.ADD_SCHOOL.value(),
                    DateTimeUtil.nowDateTime().getTime(), "organization", this.createMessageParam(organizationDto));
            messageSender.send(TopicTypeEnum.BASE_USER_TOPIC.value(), messageDto);
        });
        return organizationDtos;
    }

    @Override
    public int updateBatch(List<OrganizationUpdateParam> objectUpdateList) {
        // Batch updates send no UPDATE_SCHOOL messages, unlike updateOne.
        return super.batchUpdate(objectUpdateList);
    }

    @Override
    public int delete(long id) {
        int delete = super.delete(id);
        if (delete == 1) {
            // The delete message carries only the id, wrapped in an OrganizationDeleteParam.
            MessageDto<OrganizationDeleteParam> messageDto = new MessageDto<>(idGen.getId(), MessageSendTypeEnum.DELETE_SCHOOL.value(),
                    DateTimeUtil.nowDateTime().getTime(), "organization", new OrganizationDeleteParam(id));
            messageSender.send(TopicTypeEnum.BASE_USER_TOPIC.value(), messageDto);
        }
        return delete;
    }

    @Override
    public int delete(List<Long> idList) {
        int delete = super.batchDelete(idList);
        // When at least one row was deleted, a message goes out for every id in idList, whatever
        // the count. If batchDelete returns 1 for ids 1, 2 and 3, three messages are still sent; a
        // count of 0 sends none.
        if(delete > 0){
            idList.stream().forEach(id -> {
                MessageDto<OrganizationDeleteParam> messageDto = new MessageDto<>(idGen.getId(), MessageSendTypeEnum.DELETE_SCHOOL.value(),
                        DateTimeUtil.nowDateTime().getTime(), "organization", new OrganizationDeleteParam(id));
                messageSender.send(TopicTypeEnum.BASE_USER_TOPIC.value(), messageDto);
            });
        }
        return delete;
    }

    /**
     * REQUIRES_NEW with readOnly makes Spring suspend any caller transaction and read in a fresh
     * read-only one, when the call passes through the Spring proxy.
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    public OrganizationDto get(long id) {
        return super.get(id);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    public List<OrganizationDto> list(List<Long> idList, Page page) {
        // Passes the page to the DAO and returns the bare list; unlike list(Page), it does not
        // store the rows in the page.
        return organizationBaseDao.listByIds(idList, page);
    }

    public List<OrganizationDto> list(OrganizationListProductTypeParam organizationListProductTypeParam, Page page) {
        // Wraps the product type in a one-entry map keyed by OrganizationEnum.PRODUCT_TYPE.value()
        // and reuses the generic listByKeys query.
        return organizationBaseDao.listByKeys(MapUtil.map(OrganizationEnum.PRODUCT_TYPE.value(), organizationListProductTypeParam.getProductType()), page);
    }

    @Override
    public List<OrganizationDto> list(Map<String, Object> paramMap, Page page) {
        return organizationBaseDao.listByKeys(paramMap, page);
    }

    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    @Override
    public List<OrganizationDto> listByAreaCode(OrganizationListAreaCodeParam organizationListAreaCodeParam) {
        return organizationBaseDao.listByAreaCode(organizationListAreaCodeParam.getAreaCode());
    }

    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    @Override
    public List<OrganizationDto> listByAreaCode(OrganizationListAreaCodeParam organizationListAreaCodeParam, Page page) {
        // A page that Util.isEmpty treats as empty falls back to the unpaged query, so this one
        // method serves both paged and unpaged callers.
        if (Util.isEmpty(page)) {
            return organizationBaseDao.listByAreaCode(organizationListAreaCodeParam.getAreaCode());
        }
        return organizationBaseDao.listByAreaCode(organizationListAreaCodeParam.getAreaCode(), page);
    }

    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    @Override
    public Page<OrganizationDto> list4Search(OrganizationListKeywordParam organizationListKeywordParam, Page page) {
        // Rejects an empty keyword before any query runs. The keyword then passes through
        // BusinessDBUtil.perCent before it reaches the search.
        ExceptionUtil.checkEmpty(organizationListKeywordParam.getKeyword(), "关键字不可为空");
        List<OrganizationDto> organizationDtos = organizationBaseDao.list4Search(BusinessDBUtil.perCent(organizationListKeywordParam.getKeyword()), page);
        // Stores the rows in the given page and returns what setList returns, so page must be
        // non-null here.
        return page.setList(organizationDtos);
    }

    public List<OrganizationDto> listByAppId(BaseParam baseParam, Page page) {
        return organizationBaseDao.listByAppId(baseParam.getCurrentAppId(), page);
    }

    @Override
    public List<OrganizationDto> listByAppId(BaseParam baseParam) {
        return organizationBaseDao.listByAppId(baseParam.getCurrentAppId());
    }

    @Override
    public List<OrganizationDto> listByDefault(BaseParam baseParam, Page page) {
        // baseParam is not read, so the default list is the same for every caller's app.
        return organizationBaseDao.listByDefault(page);
    }

    @Override
    public List<OrganizationDto> listByDefault(BaseParam baseParam) {
        return organizationBaseDao.listByDefault();
    }

    @Override
    public List<OrganizationDto> listByDefaultOrAppId(BaseParam baseParam, Page page) {
        // Filters with the caller's current app id taken from baseParam.
        return organizationBaseDao.listByDefaultOrAppId(baseParam.getCurrentAppId(), page);
    }

    @Override
    public List<OrganizationDto> listByDefaultOrAppId(BaseParam baseParam) {
        return organizationBaseDao.listByDefaultOrAppId(baseParam.getCurrentAppId());
    }

    public List<Map<String, Object>> listByAll(Page page) {
        return organizationBaseDao.listByAll(page);
    }

    public List<OrganizationDto> findByName(OrganizationGetByNameParam organizationGetByNameParam) {
        return organizationBaseDao.findByName(organizationGetByNameParam.getName());
    }

    @Override
    public OrganizationDto findByNameAndAreaCode(OrganizationGetByNameAreaCodeParam organizationGetByNameAreaCodeParam) {
        // The DAO method returns a single DTO, so MyBatis fails if the name and area code match
        // more than one row.
        return organizationBaseDao.findByNameAndAreaCode(organizationGetByNameAreaCodeParam.getName(), organizationGetByNameAreaCodeParam.getAreaCode());
    }

    @Override
    public List<OrganizationDto> findLikeName(OrganizationGetByNameParam organizationGetByNameParam) {
        return organizationBaseDao.findLikeName(organizationGetByNameParam.getName());
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    public Page<OrganizationDto> list(Page page) {
        // Fills the page with the rows and returns the page, unlike list(idList, page), which
        // returns only the list.
        return page.setList(organizationBaseDao.list(page));
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    public List<OrganizationDto> list() {
        return organizationBaseDao.list();
    }

    public List<OrganizationDto> findLikeAreaCode(OrganizationListAreaCodeParam organizationListAreaCodeParam) {
        return organizationBaseDao.findLikeAreaCode(organizationListAreaCodeParam.getAreaCode());
    }

    @Override
    public Page<OrganizationDto> listByLikeAreacodeAndId(OrganizationAreaCodeIdParam organizationAreaCodeIdParam, Page page) {
        // The same page object is passed to the query and then receives its result through
        // setList.
        return page.setList(organizationBaseDao.listByLikeAreacodeAndId(organizationAreaCodeIdParam.getAreaCode(), organizationAreaCodeIdParam.getOrganizationIdList(), page));
    }

    @Override
    public List<OrganizationDto> listByLikeAreacodeAndId(OrganizationAreaCodeIdParam organizationAreaCodeIdParam) {
        return organizationBaseDao.listByLikeAreacodeAndId(organizationAreaCodeIdParam.getAreaCode(), organizationAreaCodeIdParam.getOrganizationIdList());
    }

    @Override
    public List<OrganizationDto> listByAreaCodeAndSchoolType(AreaCodeSchoolTypeParam areaCodeSchoolTypeParam) {
        return organizationBaseDao.listByAreaCodeAndSchoolType(areaCodeSchoolTypeParam.getAreaCode(), areaCodeSchoolTypeParam.getSchoolTypeList());
    }

    @Override
    public List<OrganizationDto> findByLikeNameAndAreaCode(OrganizationNameAreaCodeParam organizationNameAreaCodeParam) {
        return organizationBaseDao.findByLikeNameAndAreaCode(organizationNameAreaCodeParam.getName(), organizationNameAreaCodeParam.getAreaCode());
    }

    @Override
    public OrganizationDto findBySchool(Long id) {
        return organizationBaseDao.findBySchool(id);
    }

    @Override
    public OrganizationDto findBySchoolList(Long id,Page page) {
        // Delegates to findBySchoolLists, the plural DAO method that takes the page, and returns a
        // single DTO.
        return organizationBaseDao.findBySchoolLists(id,page);
    }

    @Override
    public int findByClass(Long schoolId) {
        return organizationBaseDao.findByClass(schoolId);
    }

    @Override
    public Page<OrganizationDto> findByType(Long schoolTypeId, Page page) {
        return page.setList(organizationBaseDao.findByType(schoolTypeId, page));
    }

    @Override
    public OrganizationDto findByList(Long schoolId) {
        // Calls the DAO's findBySchoolList, not findBySchoolLists.
        return organizationBaseDao.findBySchoolList(schoolId);
    }

    @Override
    public OrganizationDto findBySchoolH(long id) {
        return organizationBaseDao.findBySchoolH(id);
    }

    @Override
    public Page<OrganizationDto> findBySchoolAll(SchoolSearchForm schoolSearchForm, Page page) {
        return page.setList(organizationBaseDao.findBySchoolAll(schoolSearchForm,page));
    }

    @Override
    public List<OrganizationDto> listAreaSchoolNumber() {
        return organizationBaseDao.listAreaSchoolNumber();
    }

    @Override
    public int findRoleCount(Long schoolId, Long role) {
        return organizationBaseDao.findRoleCount(schoolId, role);
    }

    /**
     * Copies the DTO's fields into a message param. It then replaces the raw area code with a
     * province, city and district breakdown found by walking parent codes up from the
     * organization's own area, reading at most three areas.
     */
    private OrganizationMessageParam createMessageParam(OrganizationDto organizationDto) {
        OrganizationMessageParam organizationMessageParam = BeanTransferUtil.toObject(organizationDto, OrganizationMessageParam.class);
        AreaDto areaDto = areaBaseService.get(organizationDto.getAreaCode());
        // Clears the copied area code; only a third-level area sets it again, so organizations at
        // province or city level send a null area code.
        organizationMessageParam.setAreaCode(null);
        // An area with no parent is taken as a province: area P with no parent yields province P
        // and leaves the city and district fields unset.
        if (Util.isEmpty(areaDto.getParentCode())) {
            organizationMessageParam.setProvinceAreaCode(areaDto.getCode());
            organizationMessageParam.setProvinceAreaName(areaDto.getName());
            return organizationMessageParam;
        }
        //剩下的都是区市或者以下
        AreaDto cityAreaDto = areaBaseService.get(areaDto.getParentCode());
        // If the parent has no parent of its own, the organization's area is a city: city C under
        // province P yields city C and province P.
        if (Util.isEmpty(cityAreaDto.getParentCode())) {
            organizationMessageParam.setCityAreaCode(areaDto.getCode());
            organizationMessageParam.setCityAreaName(areaDto.getName());
            organizationMessageParam.setProvinceAreaCode(cityAreaDto.getCode());
            organizationMessageParam.setProvinceAreaName(cityAreaDto.getName());
            return organizationMessageParam;
        }
        //剩下的都是区县或者以下
        AreaDto provinceAreaDto = areaBaseService.get(cityAreaDto.getParentCode());
        // Here district D sits under city C under province P, and all three code and name pairs
        // are filled. Nothing above the grandparent is read, so a deeper area is reported with its
        // own parent and grandparent as city and province.
        organizationMessageParam.setAreaCode(areaDto.getCode());
        organizationMessageParam.setAreaName(areaDto.getName());
        organizationMessageParam.setCityAreaCode(cityAreaDto.getCode());
        organizationMessageParam.setCityAreaName(cityAreaDto.getName());
        organizationMessageParam.setProvinceAreaCode(provinceAreaDto.getCode());
        organizationMessageParam.setProvinceAreaName(provinceAreaDto.getName());
        return organizationMessageParam;
    }

    @Override
    public List<Long> findByRoleAdmin() {
        // Joins the two admin queries through a HashSet, so an id found in both lists appears
        // once, and the result follows neither query's order.
        List<Long> schoolIds1=organizationBaseDao.findByRoleAdmin();
        List<Long> schoolIds2=organizationBaseDao.findByRoleAdminAndTwo();
        Set<Long> set=new HashSet<>();
        set.addAll(schoolIds1);
        set.addAll(schoolIds2);
        return new ArrayList<>(set);
    }

    @Override
    public int selectRegisterCountByScope(OrganizationRegisterParam param) {
        // Passes the param object through whole; the DAO binds it under the name param.
        return organizationBaseDao.selectRegisterCountByScope(param);
    }
}
