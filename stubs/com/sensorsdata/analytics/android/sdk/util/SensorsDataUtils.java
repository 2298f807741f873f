// Stand-in for the Sensors analytics SDK (not served; events stay in memory): its device-id switches.
package com.sensorsdata.analytics.android.sdk.util;

public final class SensorsDataUtils {
    private static volatile boolean androidIdEnabled = true;
    private static volatile boolean oaidEnabled = true;

    private SensorsDataUtils() {
    }

    /** The stand-in reads no device ids either way; the switch is kept as set. */
    public static void enableAndroidId(boolean enable) {
        androidIdEnabled = enable;
    }

    public static void enableOAID(boolean enable) {
        oaidEnabled = enable;
    }
}
