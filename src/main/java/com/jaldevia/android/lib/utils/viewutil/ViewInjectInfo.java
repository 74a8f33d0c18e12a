/*
 * Key pairing a parent layout id with a value, comparing both fields with null-safe equality.
 * hashCode agrees with equals: a value hash of 7 with parentId 2 gives 31*7+2 = 219, and a null
 * value with parentId 5 gives 5.
 */
package com.jaldevia.android.lib.utils.viewutil;

/**
 * Description: 带有父布局的id
 */
public class ViewInjectInfo {
    public int parentId;
    public Object value;

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ViewInjectInfo
                && parentId == ((ViewInjectInfo) o).parentId
                && (value == null ? ((ViewInjectInfo) o).value == null : value.equals(((ViewInjectInfo) o).value));
    }

    @Override
    public int hashCode() {
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + parentId;
        return result;
    }
}
