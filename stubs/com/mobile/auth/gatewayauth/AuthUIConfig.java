// Stand-in for the one-key phone sign-in SDK (not served): the look of its sign-in page, kept as
// set (the stand-in shows no page).
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** The settings by setter name without "set", e.g. "NavColor". */
    public Map<String, Object> getValues() {
        return values;
    }

    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return put("AppPrivacyColor", new int[]{baseColor, protocolColor});
        }

        public Builder setNumberTextSpace(float space) {
            return put("NumberTextSpace", space);
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return put("VendorPrivacyPrefix", prefix);
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return put("VendorPrivacySuffix", suffix);
        }

        public Builder setNavColor(int color) {
            return put("NavColor", color);
        }

        public Builder setStatusBarColor(int color) {
            return put("StatusBarColor", color);
        }

        public Builder setWebViewStatusBarColor(int color) {
            return put("WebViewStatusBarColor", color);
        }

        public Builder setWebNavColor(int color) {
            return put("WebNavColor", color);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("NavReturnImgPath", path);
        }

        public Builder setNavReturnImgWidth(int width) {
            return put("NavReturnImgWidth", width);
        }

        public Builder setNavReturnImgHeight(int height) {
            return put("NavReturnImgHeight", height);
        }

        public Builder setLogoImgPath(String path) {
            return put("LogoImgPath", path);
        }

        public Builder setSloganText(String text) {
            return put("SloganText", text);
        }

        public Builder setNavTextColor(int color) {
            return put("NavTextColor", color);
        }

        public Builder setWebNavTextColor(int color) {
            return put("WebNavTextColor", color);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("LogBtnTextColor", color);
        }

        public Builder setWebHiddeProgress(boolean hidden) {
            return put("WebHiddeProgress", hidden);
        }

        public Builder protocolNameUseUnderLine(boolean underline) {
            return put("protocolNameUseUnderLine", underline);
        }

        public Builder setLightColor(boolean light) {
            return put("LightColor", light);
        }

        public Builder setBottomNavColor(int color) {
            return put("BottomNavColor", color);
        }

        public Builder setWebNavTextSizeDp(int size) {
            return put("WebNavTextSizeDp", size);
        }

        public Builder setScreenOrientation(int orientation) {
            return put("ScreenOrientation", orientation);
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            return put("LogBtnBackgroundDrawable", drawable);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
