/*
 * Copies matching bean properties from a source into a new instance of the given type; a null
 * source yields null.
 */
package com.we.base.utils.bean;

import org.springframework.beans.BeanUtils;

public class BeanTransferUtil {

    public static <T> T toObject(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, target);
        return target;
    }
}
