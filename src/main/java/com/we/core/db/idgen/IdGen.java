/*
 * Issues ids from an AtomicLong seeded with the startup time in milliseconds times 1000, adding
 * one per call even under concurrent calls.
 */
package com.we.core.db.idgen;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

@Component
public class IdGen implements IIdGen {

    private final AtomicLong lastId = new AtomicLong(System.currentTimeMillis() * 1000);

    @Override
    public long getId() {
        return lastId.incrementAndGet();
    }
}
