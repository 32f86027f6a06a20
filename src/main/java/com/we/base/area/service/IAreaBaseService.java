/*
 * Contract for fetching one area by its code as an AreaDto.
 */
package com.we.base.area.service;

import com.we.base.area.dto.AreaDto;

public interface IAreaBaseService {

    AreaDto get(String code);
}
