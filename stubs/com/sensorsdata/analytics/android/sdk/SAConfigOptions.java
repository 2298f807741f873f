// Stand-in for the Sensors analytics SDK (not served; events stay in memory): its start options.
package com.sensorsdata.analytics.android.sdk;

public final class SAConfigOptions {
    /** Auto-track type bit for view clicks. */
    static final int APP_CLICK = 1 << 2;

    int autoTrackEventType;
    boolean logEnabled;

    /** The stand-in sends nothing, so the server address is not kept. */
    public SAConfigOptions(String serverUrl) {
    }

    /** A bit mask of auto-tracked event types; {@link #APP_CLICK} enables click events. */
    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }

    /** Logs each tracked event when on. */
    public SAConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public SAConfigOptions enableTrackPageLeave(boolean isTrackPageLeave, boolean isTrackFragmentPageLeave) {
        return this;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean isSupportJellyBean) {
        return this;
    }
}
