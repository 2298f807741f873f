// Stand-in for the Sensors analytics SDK (not served; events stay in memory): unit conversion.
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;

public final class SADisplayUtil {
    private SADisplayUtil() {
    }

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
