/*
 * Envelope for a published message: id, type, time, source and a typed payload.
 */
package com.we.base.message.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MessageDto<T> {

    private long id;

    private String type;

    private long time;

    private String source;

    private T data;
}
