/*
 * Forwards every call unchanged, with the same arguments, to the library class of the same name,
 * giving this package one local entry point for dip conversion and screen and view sizes; results
 * on unmeasured views or unusual contexts are whatever that library returns.
 */
package com.dalvivex.utils;

import android.content.Context;
import android.view.View;

/**
 * 尺寸工具类, 由 com.jaldevia.android.lib.utils.DimensUtil 实现
 */
public class DimensUtil {

    public static int dip2px(Context context, float dpValue) {
        return com.jaldevia.android.lib.utils.DimensUtil.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return com.jaldevia.android.lib.utils.DimensUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.jaldevia.android.lib.utils.DimensUtil.getScreenHeight(context);
    }

    public static int getWidth(View view) {
        return com.jaldevia.android.lib.utils.DimensUtil.getWidth(view);
    }

    public static int getHeight(View view) {
        return com.jaldevia.android.lib.utils.DimensUtil.getHeight(view);
    }
}
