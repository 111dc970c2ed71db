// Stand-in for the WS splash SDK's core framework (com.my.sxg.core_framework), which is not to be had: null and empty checks.
package com.my.sxg.core_framework.utils;

import java.util.Collection;

public class CoreUtils {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
