// Stand-in for the OAID library (not served; there is no vendor id service here): answers with an
// id a test may set, by default a random one made once in the OAID's UUID form.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

import java.util.UUID;

public final class DeviceID {
    private static volatile boolean supported = true;
    private static volatile String oaid;

    private DeviceID() {
    }

    /** For tests: whether the device offers an OAID (true by default). */
    public static void setSupported(boolean isSupported) {
        supported = isSupported;
    }

    /** For tests: the OAID to answer with; null makes a new random one at the next read. */
    public static void setOAID(String id) {
        oaid = id;
    }

    public static boolean supportedOAID(Context context) {
        return supported;
    }

    /** Answers getter with the OAID, or with an error when the device offers none. */
    public static void getOAID(Context context, IGetter getter) {
        if (!supported) {
            getter.onOAIDGetError(new Exception("OAID is not supported on this device"));
            return;
        }
        getter.onOAIDGetComplete(currentOAID());
    }

    private static synchronized String currentOAID() {
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
        }
        return oaid;
    }
}
