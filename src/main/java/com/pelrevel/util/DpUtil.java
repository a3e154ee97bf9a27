/*
 * Converts dp to pixels by screen density, rounding positive values: 3 dp at density 1.5 gives 5.
 */
package com.pelrevel.util;

import android.content.Context;

/**
 * dp 转 px
 */
public class DpUtil {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
