/*
 * Mapper that loads one area, by its code, as an AreaDto.
 */
package com.we.base.area.dao;

import com.we.base.area.dto.AreaDto;

public interface AreaBaseDao {

    AreaDto get(String code);
}
