// Stand-in for the OAID library (not served): keeps the OAID fetched at registration.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {
    private static volatile String oaid = "";

    private DeviceIdentifier() {
    }

    /** Fetches the OAID once, to be read through getOAID; an unsupported device leaves it empty. */
    public static void register(Application application) {
        DeviceID.getOAID(application, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                oaid = result;
            }

            @Override
            public void onOAIDGetError(Exception error) {
                oaid = "";
            }
        });
    }

    /** The OAID from registration; "" before register or when unsupported. */
    public static String getOAID(Context context) {
        return oaid;
    }
}
