/*
 * Generic MyBatis CRUD mapper; list queries take a Page, which MyBatis applies as row bounds, and
 * expose their arguments to the SQL as idList and paramMap.
 */
package com.we.core.db.base;

import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface BaseMapper<T> {

    int insert(T entity);

    int update(T entity);

    int delete(long id);

    T get(long id);

    List<T> listByIdList(@Param("idList") List<Long> idList, Page page);

    List<T> listByParamMap(@Param("paramMap") Map<String, Object> paramMap, Page page);
}
