// Stand-in for the Sensors analytics SDK (not served; events stay in memory): records the events
// the app tracks, with the registered super properties, instead of sending them to a server.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private volatile SAConfigOptions options;
    private final JSONObject superProperties = new JSONObject();
    private final String anonymousId = UUID.randomUUID().toString();
    private volatile String loginId;
    private final List<Event> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    private SensorsDataAPI() {
    }

    /** Starts recording; until then tracked events are dropped, as before the SDK starts. */
    public static void startWithConfigOptions(Context context, SAConfigOptions configOptions) {
        INSTANCE.options = configOptions;
    }

    /** The one instance; usable before start, when it records nothing. */
    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** Turns on page-view events for fragments; the stand-in has no auto-tracking of pages. */
    public void trackFragmentAppViewScreen() {
    }

    /** Adds properties to every later event; an event's own properties win on equal keys. */
    public void registerSuperProperties(JSONObject properties) {
        synchronized (superProperties) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putQuietly(superProperties, key, properties.opt(key));
            }
        }
    }

    /** Later events belong to loginId. */
    public void login(String loginId) {
        this.loginId = loginId;
    }

    /** The login id after login, else an anonymous id made once. */
    public String getDistinctId() {
        String id = loginId;
        return id != null ? id : anonymousId;
    }

    public void track(String eventName, JSONObject properties) {
        SAConfigOptions current = options;
        if (current == null) {
            return;
        }
        JSONObject merged = new JSONObject();
        synchronized (superProperties) {
            Iterator<String> keys = superProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putQuietly(merged, key, superProperties.opt(key));
            }
        }
        if (properties != null) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putQuietly(merged, key, properties.opt(key));
            }
        }
        Event event = new Event(eventName, getDistinctId(), merged);
        trackedEvents.add(event);
        if (current.logEnabled) {
            Log.d(TAG, event.toString());
        }
    }

    /** Whether view clicks are recorded: started, with the click type among the auto-track types. */
    public boolean isAutoTrackClickEnabled() {
        SAConfigOptions current = options;
        return current != null && (current.autoTrackEventType & SAConfigOptions.APP_CLICK) != 0;
    }

    /** The events recorded so far, oldest first; tests may read or clear it. */
    public List<Event> getTrackedEvents() {
        return trackedEvents;
    }

    private static void putQuietly(JSONObject target, String key, Object value) {
        try {
            target.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** One recorded event: its name, whose it is, and its properties merged with the super properties. */
    public static final class Event {
        public final String name;
        public final String distinctId;
        public final JSONObject properties;

        Event(String name, String distinctId, JSONObject properties) {
            this.name = name;
            this.distinctId = distinctId;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return name + " " + distinctId + " " + properties;
        }
    }
}
