// Stand-in for the Sensors analytics SDK (not served; events stay in memory): click tracking.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    /**
     * Records an "$AppClick" event for view (its type, text and screen) when click tracking is on.
     */
    public static void trackViewOnClick(View view) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (view == null || !api.isAutoTrackClickEnabled()) {
            return;
        }
        // Only type, text and screen name are set here; the SDK's helper also adds properties such
        // as the element id and page title, and skips ignored views.
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view.getClass().getSimpleName());
            if (view instanceof TextView) {
                properties.put("$element_content", ((TextView) view).getText().toString());
            }
            Activity activity = findActivity(view.getContext());
            if (activity != null) {
                properties.put("$screen_name", activity.getClass().getName());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        api.track("$AppClick", properties);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
