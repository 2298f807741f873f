// Stand-in for the Sensors analytics SDK (not served; events stay in memory): its device-id switches.
package com.sensorsdata.analytics.android.sdk.util;

public final class SensorsDataUtils {
    private SensorsDataUtils() {
    }

    /** The stand-in reads no device ids either way. */
    public static void enableAndroidId(boolean enable) {
    }

    public static void enableOAID(boolean enable) {
    }
}
