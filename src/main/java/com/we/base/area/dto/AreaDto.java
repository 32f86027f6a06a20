/*
 * Carries one area: its code, its name and its parent area's code.
 */
package com.we.base.area.dto;

import lombok.Data;

@Data
public class AreaDto {

    private String code;

    private String name;

    private String parentCode;
}
