// Stand-in for the one-key phone sign-in SDK (not served): its log switch.
package com.mobile.auth.gatewayauth;

public final class PnsReporter {
    volatile boolean loggerEnabled;

    PnsReporter() {
    }

    /** Logs the SDK's steps when on. */
    public void setLoggerEnable(boolean enable) {
        loggerEnabled = enable;
    }
}
