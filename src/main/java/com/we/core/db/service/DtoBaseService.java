/*
 * Generic CRUD base that turns request params into entity type E, runs them through the injected
 * mapper and returns results as DTO type D. E and D are resolved at runtime from the subclass's
 * type arguments, so a subclass must name concrete types. Inserts get an id from the id generator
 * before the mapper call, and the returned DTO is built from that same entity.
 */
package com.we.core.db.service;

import com.we.base.utils.bean.BeanTransferUtil;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.idgen.IIdGen;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ResolvableType;

public abstract class DtoBaseService<Dao extends BaseMapper<E>, E, D> {

    /**
     * Autowired by its resolved generic type, so each subclass receives the mapper matching its
     * own Dao type argument.
     */
    @Autowired
    private Dao dao;

    @Autowired
    private IIdGen idGen;

    public D add(Object param) {
        return insert(param);
    }

    public List<D> batchAdd(List<?> paramList) {
        return paramList.stream().map(this::insert).collect(Collectors.toList());
    }

    public int update(Object param) {
        return dao.update(toEntity(param));
    }

    public int batchUpdate(List<?> paramList) {
        // Updates one row at a time and sums the counts, e.g. two matched ids give 2.
        return paramList.stream().mapToInt(param -> dao.update(toEntity(param))).sum();
    }

    public int delete(long id) {
        return dao.delete(id);
    }

    public int batchDelete(List<Long> idList) {
        // Deletes one id at a time; an id that matches nothing adds zero.
        return idList.stream().mapToInt(dao::delete).sum();
    }

    public D get(long id) {
        return toDto(dao.get(id));
    }

    public List<D> list(List<Long> idList, Page page) {
        return dao.listByIdList(idList, page).stream().map(this::toDto).collect(Collectors.toList());
    }

    public List<D> list(Map<String, Object> paramMap, Page page) {
        return dao.listByParamMap(paramMap, page).stream().map(this::toDto).collect(Collectors.toList());
    }

    private D insert(Object param) {
        E entity = toEntity(param);
        // The id is set by property name, so E needs a writable id property that accepts a long.
        new BeanWrapperImpl(entity).setPropertyValue("id", idGen.getId());
        dao.insert(entity);
        return toDto(entity);
    }

    private E toEntity(Object param) {
        return BeanTransferUtil.toObject(param, this.<E>typeArgument(1));
    }

    private D toDto(E entity) {
        return BeanTransferUtil.toObject(entity, this.<D>typeArgument(2));
    }

    @SuppressWarnings("unchecked")
    private <T> Class<T> typeArgument(int index) {
        // Index 1 resolves E and index 2 resolves D, read against the concrete subclass.
        return (Class<T>) ResolvableType.forClass(DtoBaseService.class, getClass()).resolveGeneric(index);
    }
}
