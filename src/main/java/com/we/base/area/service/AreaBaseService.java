/*
 * Serves area lookups by code by passing each call straight to the injected AreaBaseDao and
 * returning its result unchanged.
 */
package com.we.base.area.service;

import com.we.base.area.dao.AreaBaseDao;
import com.we.base.area.dto.AreaDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AreaBaseService implements IAreaBaseService {

    @Autowired
    private AreaBaseDao areaBaseDao;

    @Override
    public AreaDto get(String code) {
        return areaBaseDao.get(code);
    }
}
