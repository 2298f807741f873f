// Stand-in for the one-key phone sign-in SDK (not served): the look of its sign-in page, which the
// stand-in does not show, so the settings are taken and dropped.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public final class AuthUIConfig {
    private AuthUIConfig() {
    }

    /**
     * The SDK's builder keeps each of these values, and create hands them to the sign-in page it
     * draws; here nothing is stored, so create always gives the same empty config.
     */
    public static final class Builder {
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return this;
        }

        public Builder setNumberTextSpace(float space) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int color) {
            return this;
        }

        public Builder setWebNavColor(int color) {
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            return this;
        }

        public Builder setNavReturnImgWidth(int width) {
            return this;
        }

        public Builder setNavReturnImgHeight(int height) {
            return this;
        }

        public Builder setLogoImgPath(String path) {
            return this;
        }

        public Builder setSloganText(String text) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setWebNavTextColor(int color) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setWebHiddeProgress(boolean hidden) {
            return this;
        }

        public Builder protocolNameUseUnderLine(boolean underline) {
            return this;
        }

        public Builder setLightColor(boolean light) {
            return this;
        }

        public Builder setBottomNavColor(int color) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int size) {
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
