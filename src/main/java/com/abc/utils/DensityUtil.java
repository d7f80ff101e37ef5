/*
 * Converts dp to pixels by delegating to xUtils; the context argument is not read.
 */
package com.abc.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return org.xutils.common.util.DensityUtil.dip2px(dpValue);
    }
}
