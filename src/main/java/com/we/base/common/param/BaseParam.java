/*
 * Carries the calling application's id, a primitive long that defaults to zero.
 */
package com.we.base.common.param;

import lombok.Data;

@Data
public class BaseParam {

    private long currentAppId;
}
