// Stand-in for the one-key phone sign-in SDK (not served): the carrier check and token are not
// rebuilt. The environment is unavailable unless a test makes it available with
// simulateAvailable(token); then getLoginToken hands that token back. It shows no sign-in page.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

public final class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;

    /** Token handed back successfully. */
    public static final String CODE_SUCCESS = "600000";
    /** The environment supports one-key sign-in. */
    public static final String CODE_ENV_AVAILABLE = "600024";
    /** No usable cellular network: the environment does not support one-key sign-in. */
    public static final String CODE_ENV_UNAVAILABLE = "600008";

    private static final String TAG = "PhoneNumberAuthHelper";
    private static PhoneNumberAuthHelper instance;
    private static volatile String simulatedToken;

    private final PnsReporter reporter = new PnsReporter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    /**
     * Makes the environment available, with token as the one getLoginToken hands back; null makes
     * it unavailable again (the default).
     */
    public static void simulateAvailable(String token) {
        simulatedToken = token;
    }

    /** The one shared instance; listener replaces the one it had. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** The app's key for the sign-in service. */
    public void setAuthSDKInfo(String info) {
        log("setAuthSDKInfo: " + (info == null || info.isEmpty() ? "empty" : "set"));
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Whether one-key sign-in can run here. */
    public boolean checkEnvAvailable() {
        return simulatedToken != null;
    }

    /** Checks the environment for serviceType and reports the answer through the listener. */
    public void checkEnvAvailable(int serviceType) {
        if (checkEnvAvailable()) {
            deliver(true, new TokenRet(CODE_ENV_AVAILABLE, "终端支持认证", null));
        } else {
            deliver(false, new TokenRet(CODE_ENV_UNAVAILABLE, "移动网络未开启", null));
        }
    }

    /**
     * Hands the listener code 600000 with the token when the environment is available, else
     * a failure with code 600008. The timeout is not waited for: the answer comes at once.
     */
    public void getLoginToken(Context context, int timeout) {
        String token = simulatedToken;
        if (token != null) {
            deliver(true, new TokenRet(CODE_SUCCESS, "获取token成功", token));
        } else {
            deliver(false, new TokenRet(CODE_ENV_UNAVAILABLE, "移动网络未开启", null));
        }
    }

    // The calls below shape or close the sign-in page, which this stand-in does not show.

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /**
     * Posts the result to the main thread; it goes to the listener set at that moment, if any.
     */
    private void deliver(boolean success, TokenRet ret) {
        String json = ret.toJsonString();
        log((success ? "onTokenSuccess: " : "onTokenFailed: ") + ret.getCode());
        mainHandler.post(() -> {
            TokenResultListener current = listener;
            if (current == null) {
                return;
            }
            if (success) {
                current.onTokenSuccess(json);
            } else {
                current.onTokenFailed(json);
            }
        });
    }

    private void log(String msg) {
        if (reporter.loggerEnabled) {
            Log.d(TAG, msg);
        }
    }
}
