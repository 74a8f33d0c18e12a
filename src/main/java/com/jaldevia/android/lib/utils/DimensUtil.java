/*
 * Converts density-independent pixels to pixels, reads screen size from the display metrics, and
 * measures a view's wanted size without a parent.
 */
package com.jaldevia.android.lib.utils;

import android.content.Context;
import android.view.View;

/**
 * 尺寸工具类
 */
public class DimensUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results: 3dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 测量 View 的宽度 (View 可以尚未布局)
     */
    public static int getWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    /**
     * 测量 View 的高度 (View 可以尚未布局)
     */
    public static int getHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    /**
     * UNSPECIFIED in both directions lets the view report its full wanted size; the result
     * overwrites its measured size until the next layout pass.
     */
    private static void measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
