/*
 * Integration tests that run the organization service in the full application context against the
 * configured database, seeding area, class and user rows through JdbcTemplate. Each test builds
 * fresh area codes, types and application ids from the id generator, so rows left by other tests
 * fall outside its filters, and checks over whole-table lists test containment rather than
 * equality. The message sender is a Mockito spy, so the tests can read back the payloads published
 * on adds, updates and deletes.
 */
package com.we.base.organization.service;

import com.we.base.common.enums.MessageSendTypeEnum;
import com.we.base.common.enums.TopicTypeEnum;
import com.we.base.common.param.BaseParam;
import com.we.base.message.dto.MessageDto;
import com.we.base.message.service.IMessageSender;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.dto.SchoolSearchForm;
import com.we.base.organization.param.*;
import com.we.core.common.util.MapUtil;
import com.we.core.db.idgen.IIdGen;
import com.we.core.db.page.Page;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.verify;

@SpringBootTest
class OrganizationBaseServiceTest {

    @Autowired
    private OrganizationBaseService service;

    @Autowired
    private IIdGen idGen;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The spy keeps the real sender running while recording every send call for sent() to read.
     */
    @MockitoSpyBean
    private IMessageSender messageSender;

    /**
     * Inserts an area row whose name is n plus its code, so assertions can predict area names;
     * returns the code.
     */
    private String area(String code, String parentCode) {
        jdbc.update("insert into area values (?, ?, ?)", code, "n" + code, parentCode);
        return code;
    }

    /**
     * A fresh top-level area: a unique code from the id generator and an empty parent code.
     */
    private String area() {
        return area(String.valueOf(idGen.getId()), "");
    }

    /**
     * One number serves as both product and school type; creator and parent ids stay zero.
     */
    private OrganizationAddParam addParam(String name, String areaCode, long appId, int type) {
        OrganizationAddParam param = new OrganizationAddParam();
        param.setName(name);
        param.setAreaCode(areaCode);
        param.setAppId(appId);
        param.setProductType(type);
        param.setSchoolType(type);
        return param;
    }

    private long school(String name, String areaCode, long appId, int type) {
        return service.addOne(addParam(name, areaCode, appId, type)).getId();
    }

    /**
     * Adds one school per name in the area with application id 0 and type 1, returning the ids in
     * name order.
     */
    private List<Long> schools(String areaCode, String... names) {
        return Arrays.stream(names).map(name -> school(name, areaCode, 0, 1)).toList();
    }

    /**
     * Maps results to ids so assertions compare id lists in returned order.
     */
    private static List<Long> ids(List<OrganizationDto> schools) {
        return schools.stream().map(OrganizationDto::getId).toList();
    }

    private OrganizationUpdateParam updateParam(long id, String name) {
        OrganizationUpdateParam param = new OrganizationUpdateParam();
        param.setId(id);
        param.setName(name);
        return param;
    }

    private OrganizationListAreaCodeParam areaParam(String areaCode) {
        OrganizationListAreaCodeParam param = new OrganizationListAreaCodeParam();
        param.setAreaCode(areaCode);
        return param;
    }

    /**
     * Captures every send to BASE_USER_TOPIC recorded on the spy, keeps those of the given type
     * and returns their payloads in send order; atLeast(0) keeps the verification from failing
     * when none were sent.
     */
    private List<?> sent(MessageSendTypeEnum type) {
        ArgumentCaptor<MessageDto<?>> captor = ArgumentCaptor.forClass(MessageDto.class);
        verify(messageSender, atLeast(0)).send(eq(TopicTypeEnum.BASE_USER_TOPIC.value()), captor.capture());
        return captor.getAllValues().stream().filter(message -> message.getType().equals(type.value())).map(MessageDto::getData).toList();
    }

    /**
     * Reads the six area fields of an ADD_SCHOOL payload in district, city, province order, codes
     * before names.
     */
    private static List<String> areas(Object data) {
        OrganizationMessageParam message = (OrganizationMessageParam) data;
        return Arrays.asList(message.getAreaCode(), message.getAreaName(), message.getCityAreaCode(), message.getCityAreaName(),
                message.getProvinceAreaCode(), message.getProvinceAreaName());
    }

    @Test
    void addPublishesAddSchoolWithProvinceCityAndDistrict() {
        // A three-level chain: province p, city p1 under it and district p11 under the city.
        String p = area(), c = area(p + "1", p), d = area(p + "11", c);
        school("d", d, 0, 1);
        // The batch adds a school placed directly on the city and one on the province, in that
        // order, after the district school.
        service.addBatch(List.of(addParam("c", c, 0, 1), addParam("p", p, 0, 1)));
        // findLikeAreaCode on the province takes every code beneath it, so all three schools
        // count.
        assertEquals(3, service.findLikeAreaCode(areaParam(p)).size());
        List<?> added = sent(MessageSendTypeEnum.ADD_SCHOOL);
        // The district school's message names all three levels, with the names area() seeded.
        assertEquals(Arrays.asList(d, "n" + d, c, "n" + c, p, "n" + p), areas(added.get(0)));
        // For a school placed on a city, the code appears only as the city level and the district
        // pair is null.
        assertEquals(Arrays.asList(null, null, c, "n" + c, p, "n" + p), areas(added.get(1)));
        // A school placed on the province fills only the province pair.
        assertEquals(Arrays.asList(null, null, null, null, p, "n" + p), areas(added.get(2)));
        assertEquals(3, added.size());
    }

    @Test
    void updateOnePublishesUpdateSchoolAndUpdateBatchChangesEach() {
        List<Long> ids = schools(area(), "a", "b", "c");
        // Renaming one existing row reports 1 changed row.
        assertEquals(1, service.updateOne(updateParam(ids.get(0), "a2")));
        assertEquals(2, service.updateBatch(List.of(updateParam(ids.get(1), "b2"), updateParam(ids.get(2), "c2"))));
        // Page 1 of size 3 holds all three ids, and every rename took effect.
        assertEquals(List.of("a2", "b2", "c2"), service.list(ids, new Page<>(1, 3)).stream().map(OrganizationDto::getName).toList());
        // Only updateOne publishes, so the batch renames b2 and c2 add no UPDATE_SCHOOL message
        // and just a2 is expected.
        assertEquals(List.of("a2"), sent(MessageSendTypeEnum.UPDATE_SCHOOL).stream().map(data -> ((OrganizationDto) data).getName()).toList());
    }

    @Test
    void deletePublishesDeleteSchoolForEachId() {
        List<Long> ids = schools(area(), "a", "b", "c");
        assertEquals(1, service.delete(ids.get(0)));
        assertEquals(2, service.delete(ids.subList(1, 3)));
        // Both delete forms publish, giving one DELETE_SCHOOL payload per id in deletion order.
        assertEquals(ids, sent(MessageSendTypeEnum.DELETE_SCHOOL).stream().map(data -> ((OrganizationDeleteParam) data).getId()).toList());
    }

    @Test
    void getFormsReturnTheSchool() {
        // The second school is used, so a lookup that returned the area's first row would fail.
        long id = schools(area(), "a", "b").get(1);
        // Five lookup forms must all return the same id; findBySchoolList gets a one-row page.
        assertEquals(List.of(id, id, id, id, id), ids(List.of(service.get(id), service.findBySchool(id), service.findBySchoolH(id),
                service.findByList(id), service.findBySchoolList(id, new Page<>(1, 1)))));
    }

    @Test
    void listByIdsColumnValuesAndProductTypeReturnJustThePage() {
        String a = area();
        // A type unique to this test: a generated id reduced below 10^9 to fit an int, e.g.
        // 1700000000000123 gives 123.
        int type = (int) (idGen.getId() % 1_000_000_000);
        List<Long> ids = List.of(school("a", a, 0, type), school("b", a, 0, type));
        // Page 2 of size 1 skips one row and returns only the second id.
        assertEquals(ids.subList(1, 2), ids(service.list(ids, new Page<>(2, 1))));
        // Map keys are column names; a fresh area_code matches just these two schools.
        assertEquals(ids, ids(service.list(MapUtil.map("area_code", a), new Page<>(1, 10))));
        OrganizationListProductTypeParam param = new OrganizationListProductTypeParam();
        param.setProductType(type);
        // The first page of size 1 returns the first school of the type.
        assertEquals(ids.subList(0, 1), ids(service.list(param, new Page<>(1, 1))));
    }

    @Test
    void listByAreaCodePagedOrNotAndInsideAnArea() {
        String a = area();
        List<Long> ids = List.of(school("a", a, 0, 1), school("b", a, 0, 1), school("c", area(a + "01", a), 0, 1));
        OrganizationListAreaCodeParam param = areaParam(a);
        // A null page returns every row, and the exact area code leaves out the school in sub-area
        // a01.
        assertEquals(ids.subList(0, 2), ids(service.listByAreaCode(param, null)));
        // Page 2 of size 1 yields only the second school.
        assertEquals(ids.subList(1, 2), ids(service.listByAreaCode(param, new Page<>(2, 1))));
        // findLikeAreaCode also takes sub-area a01, so all three schools appear.
        assertEquals(ids, ids(service.findLikeAreaCode(param)));
    }

    @Test
    void list4SearchFindsTheKeywordAndRefusesAnEmptyOne() {
        String a = area();
        // Two names contain the area code as a substring; the third, z, does not.
        List<Long> ids = schools(a, "x" + a + "y", a + "z", "z");
        OrganizationListKeywordParam param = new OrganizationListKeywordParam();
        param.setKeyword(a);
        assertEquals(ids.subList(0, 2), ids(service.list4Search(param, new Page<>(1, 10)).getList()));
        param.setKeyword("");
        // An empty keyword is refused with an IllegalArgumentException carrying this exact
        // message.
        assertEquals("关键字不可为空", assertThrows(IllegalArgumentException.class, () -> service.list4Search(param, new Page<>(1, 1))).getMessage());
    }

    @Test
    void listByAppIdDefaultOrEither() {
        String a = area();
        BaseParam param = new BaseParam();
        // A fresh application id owns school a, while school b has application id 0.
        param.setCurrentAppId(idGen.getId());
        List<Long> ids = List.of(school("a", a, param.getCurrentAppId(), 1), school("b", a, 0, 1));
        // listByAppId returns only the caller's school.
        assertEquals(ids.subList(0, 1), ids(service.listByAppId(param, new Page<>(1, 10))));
        List<Long> defaults = ids(service.listByDefault(param));
        // Defaults include the app-0 school and leave out the caller's; other tests add defaults
        // too, so only membership is checked.
        assertTrue(defaults.contains(ids.get(1)) && !defaults.contains(ids.get(0)));
        // The either form covers the caller's school and the default one.
        assertTrue(ids(service.listByDefaultOrAppId(param)).containsAll(ids));
    }

    @Test
    void listAllSchools() {
        List<Long> ids = schools(area(), "a", "b");
        // Other tests share the table, so the whole list is checked for containment.
        assertTrue(ids(service.list()).containsAll(ids));
        // Page 2 of size 1 still holds one row, as at least two schools exist.
        assertEquals(1, service.list(new Page<>(2, 1)).getList().size());
        // listByAll returns rows as maps keyed by column; page 1 keeps offset (1 - 1) *
        // Integer.MAX_VALUE = 0, so every row fits.
        assertTrue(service.listByAll(new Page<>(1, Integer.MAX_VALUE)).stream().map(row -> row.get("id")).toList().containsAll(ids));
    }

    @Test
    void findByNameAndByNameInAnArea() {
        // Both areas are fresh and the name derives from a's code, keeping it unique to this test.
        String a = area(), b = area(), name = "n" + a;
        List<Long> ids = List.of(school(name, a, 0, 1), school(name, b, 0, 1), school(name + "x", a, 0, 1));
        OrganizationGetByNameParam param = new OrganizationGetByNameParam();
        param.setName(name);
        // findByName matches exactly, so name plus x is left out, while findLikeName keeps it.
        assertEquals(ids.subList(0, 2), ids(service.findByName(param)));
        assertEquals(ids, ids(service.findLikeName(param)));
        OrganizationGetByNameAreaCodeParam exact = new OrganizationGetByNameAreaCodeParam();
        exact.setName(name);
        exact.setAreaCode(b);
        // The same name exists in two areas; the area code picks the second school.
        assertEquals(ids.get(1), service.findByNameAndAreaCode(exact).getId());
        OrganizationNameAreaCodeParam like = new OrganizationNameAreaCodeParam();
        like.setName(name);
        like.setAreaCode(a);
        // A partial name in area a matches the first and third schools but not the one in b.
        assertEquals(List.of(ids.get(0), ids.get(2)), ids(service.findByLikeNameAndAreaCode(like)));
    }

    @Test
    void listInsideAnAreaByIdsBySchoolTypesAndOfAType() {
        String a = area();
        int type = (int) (idGen.getId() % 1_000_000_000);
        // a sits in area a, b in sub-area a01, c in a with the negated type and d in another fresh
        // area.
        List<Long> ids = List.of(school("a", a, 0, type), school("b", area(a + "01", a), 0, type), school("c", a, 0, -type), school("d", area(), 0, type));
        OrganizationAreaCodeIdParam param = new OrganizationAreaCodeIdParam();
        param.setAreaCode(a);
        param.setOrganizationIdList(ids.subList(1, 4));
        // Of ids b, c and d, only those under area a or its sub-areas remain.
        assertEquals(ids.subList(1, 3), ids(service.listByLikeAreacodeAndId(param)));
        // The second page of size 1 over those two gives c.
        assertEquals(ids.subList(2, 3), ids(service.listByLikeAreacodeAndId(param, new Page<>(2, 1)).getList()));
        AreaCodeSchoolTypeParam types = new AreaCodeSchoolTypeParam();
        types.setAreaCode(a);
        types.setSchoolTypeList(List.of(type, -type));
        // Exact area a with either type matches a and c; b sits in the sub-area.
        assertEquals(List.of(ids.get(0), ids.get(2)), ids(service.listByAreaCodeAndSchoolType(types)));
        // findByType ignores area, so a, b and d come back and c, with the negated type, does not.
        assertEquals(List.of(ids.get(0), ids.get(1), ids.get(3)), ids(service.findByType((long) type, new Page<>(1, 10)).getList()));
    }

    @Test
    void findBySchoolAllAppliesEachFieldSet() {
        String a = area(), sub = area(a + "01", a);
        // An f-name school in a with type 1, the same name in the sub-area with type 2, and g in
        // the sub-area with type 2.
        List<Long> ids = List.of(school("f" + a, a, 0, 1), school("f" + a, sub, 0, 2), school("g", sub, 0, 2));
        SchoolSearchForm form = new SchoolSearchForm();
        form.setAreaCode(a);
        // The area alone matches all three, sub-area included.
        assertEquals(ids, ids(service.findBySchoolAll(form, new Page<>(1, 10)).getList()));
        form.setName("f" + a);
        form.setSchoolType(2);
        // Adding the name and type 2 narrows the result to the second school.
        assertEquals(ids.subList(1, 2), ids(service.findBySchoolAll(form, new Page<>(1, 10)).getList()));
    }

    @Test
    void countSchoolsOfAnAreaClassesRolesAndRegistrations() {
        String a = area();
        // The start is a minute back so the schools added next fall inside the window.
        Date start = new Date(System.currentTimeMillis() - 60_000);
        long id = schools(a, "a", "b").get(0);
        // The fresh area has exactly two schools.
        assertEquals(List.of(2L), service.listAreaSchoolNumber().stream().filter(number -> a.equals(number.getAreaCode())).map(OrganizationDto::getSchoolNumber).toList());
        // Two class rows tied to the school, which findByClass counts.
        jdbc.update("insert into school_class values (?, ?, '1'), (?, ?, '2')", idGen.getId(), id, idGen.getId(), id);
        assertEquals(2, service.findByClass(id));
        // Two users with role 1 and one with role 2, so role 1 counts 2.
        jdbc.update("insert into school_user values (1, ?, 1), (2, ?, 1), (3, ?, 2)", id, id, id);
        assertEquals(2, service.findRoleCount(id, 1L));
        OrganizationRegisterParam scope = new OrganizationRegisterParam();
        scope.setAreaCode(a);
        scope.setStartTime(start);
        // With only a start time set, both schools count.
        assertEquals(2, service.selectRegisterCountByScope(scope));
        scope.setEndTime(start);
        // An end equal to the start leaves an empty window, giving 0.
        assertEquals(0, service.selectRegisterCountByScope(scope));
    }

    @Test
    void findByRoleAdminReturnsSchoolsWithAnAdministrator() {
        List<Long> ids = schools(area(), "a", "b", "c");
        // Users with roles 1, 2 and 3, one per school in order.
        jdbc.update("insert into school_user values (1, ?, 1), (2, ?, 2), (3, ?, 3)", ids.toArray());
        List<Long> schoolIds = service.findByRoleAdmin();
        // Schools from other tests may also appear, so only membership is checked: roles 1 and 2
        // count, role 3 does not.
        assertTrue(schoolIds.containsAll(ids.subList(0, 2)) && !schoolIds.contains(ids.get(2)));
    }
}
