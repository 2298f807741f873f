// Stand-in for the Sensors analytics SDK (not served; events stay in memory): app info.
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The app's label from its manifest. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
