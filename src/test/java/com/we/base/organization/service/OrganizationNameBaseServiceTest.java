/*
 * Integration tests of the organization name service covering add, update, listing, deletion and
 * the delete mark. Each test uses a fresh user id from the id generator so rows from other runs do
 * not match its filters.
 */
package com.we.base.organization.service;

import com.we.base.organization.dto.OrganizationNameDto;
import com.we.base.organization.param.OrganizationNameAddParam;
import com.we.base.organization.param.OrganizationNameUpdateParam;
import com.we.core.common.util.MapUtil;
import com.we.core.db.idgen.IIdGen;
import com.we.core.db.page.Page;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest
class OrganizationNameBaseServiceTest {

    @Autowired
    private OrganizationNameBaseService service;

    @Autowired
    private IIdGen idGen;

    private static OrganizationNameAddParam addParam(long userId, String name) {
        OrganizationNameAddParam param = new OrganizationNameAddParam();
        param.setUserId(userId);
        param.setName(name);
        return param;
    }

    private static OrganizationNameUpdateParam updateParam(long id, String name) {
        OrganizationNameUpdateParam param = new OrganizationNameUpdateParam();
        param.setId(id);
        param.setName(name);
        return param;
    }

    private static List<String> names(List<OrganizationNameDto> names) {
        return names.stream().map(OrganizationNameDto::getName).toList();
    }

    @Test
    void addUpdateListAndDeleteNames() {
        // userId and the first row's id both come from the generator, so the user owns no earlier
        // rows.
        long userId = idGen.getId(), id = service.addOne(addParam(userId, "a")).getId();
        List<OrganizationNameDto> added = service.addBatch(List.of(addParam(userId, "b"), addParam(userId, "c")));
        List<Long> ids = List.of(id, added.get(0).getId(), added.get(1).getId());
        assertEquals("a", service.get(id).getName());
        // Renaming one existing row reports 1 changed row.
        assertEquals(1, service.updateOne(updateParam(id, "a2")));
        assertEquals(2, service.updateBatch(List.of(updateParam(ids.get(1), "b2"), updateParam(ids.get(2), "c2"))));
        // Filtering on the user_id column returns all three renamed rows in insertion order.
        assertEquals(List.of("a2", "b2", "c2"), names(service.list(MapUtil.map("user_id", userId), new Page<>(1, 10))));
        // Page 2 of size 1 over the three ids yields only the second.
        assertEquals(List.of("b2"), names(service.list(ids, new Page<>(2, 1))));
        assertEquals(1, service.delete(id));
        // Batch delete returns the summed count, 2.
        assertEquals(2, service.delete(ids.subList(1, 3)));
    }

    @Test
    void selectByUserIdLeavesOutANameMarkedDeleted() {
        long userId = idGen.getId();
        long id = service.addBatch(List.of(addParam(userId, "a"), addParam(userId, "b"))).get(0).getId();
        assertEquals(List.of("a", "b"), names(service.selectByUserId(userId)));
        // A null name with deleteMark 1 marks row a as deleted.
        OrganizationNameUpdateParam mark = updateParam(id, null);
        mark.setDeleteMark(1);
        assertEquals(1, service.updateDeleteMark(mark));
        // The marked row drops out of selectByUserId while b remains.
        assertEquals(List.of("b"), names(service.selectByUserId(userId)));
    }
}
