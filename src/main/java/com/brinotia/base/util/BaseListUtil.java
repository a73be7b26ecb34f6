/*
 * Null-tolerant emptiness check for lists: a null list counts as empty.
 */
package com.brinotia.base.util;

import java.util.List;

public class BaseListUtil {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
