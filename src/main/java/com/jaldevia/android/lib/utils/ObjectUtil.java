/*
 * Static helpers on object references; isNull reports whether a reference is null.
 */
package com.jaldevia.android.lib.utils;

public class ObjectUtil {

    public static void setObjNull(Object... objects) {
        if (objects != null) {
            for (Object object : objects) {
            }
        }
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
