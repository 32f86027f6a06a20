/*
 * Turns a 1-based page number and size into a row offset and limit, e.g. page 2 of size 10 skips
 * 10 rows, and can hold the fetched rows.
 */
package com.we.core.db.page;

import java.util.List;

import lombok.Getter;
import org.apache.ibatis.session.RowBounds;

@Getter
public class Page<T> extends RowBounds {

    private List<T> list;

    public Page(int pageNo, int pageSize) {
        super((pageNo - 1) * pageSize, pageSize);
    }

    public Page<T> setList(List<T> list) {
        this.list = list;
        return this;
    }
}
