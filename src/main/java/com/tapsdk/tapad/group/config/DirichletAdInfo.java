/*
 * Carries the display details of one ad: title, app version, developer, description, privacy,
 * permission and function links, icon URL, a logo image as raw bytes, and whether it advertises an
 * app. The constructor is private, so instances come only from the nested Builder. Its chained
 * with* setters collect values, and build() copies them into a new object. After building, the
 * object exposes only getters, and it implements Serializable.
 */
package com.tapsdk.tapad.group.config;

import androidx.annotation.Keep;

import com.tapsdk.tapad.UrlParams;

import java.io.Serializable;

@Keep
public class DirichletAdInfo implements Serializable {

    private String appVersion;
    private String description;
    private String functionDescUrl;
    private String privacyUrl;
    private boolean isAppAd;
    private String permissionUrl;
    private String developerName;
    private String adIconUrl;
    private String title;
    private byte[] adLogoBitmap;

    private DirichletAdInfo() {

    }

    public String getDescription() {
        return description;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public boolean isAppAd() {
        return isAppAd;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getTitle() {
        return title;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }


    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns the stored array itself; the builder stores the same reference it was given, so
     * changes made to that array show through here.
     */
    public byte[] getAdLogoBitmap() {
        return adLogoBitmap;
    }

    @Keep
    public static final class Builder {
        private String appVersion;
        private String description;
        private String functionDescUrl;
        private String privacyUrl;
        private boolean isAppAd;
        private String permissionUrl;
        private String developerName;
        private String adIconUrl;
        private String title;
        private byte[] adLogoBitmap;

        public Builder() {
        }

        /**
         * Static shorthand equal to new Builder(); every call gives a fresh, empty builder.
         */
        public static Builder aRewardInfo() {
            return new Builder();
        }

        public Builder withAdLogoBitmap(byte[] adLogoBitmap) {
            this.adLogoBitmap = adLogoBitmap;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withFunctionDescUrl(String functionDescUrl) {
            this.functionDescUrl = functionDescUrl;
            return this;
        }

        public Builder withPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder withIsAppAd(boolean isAppAd) {

            this.isAppAd = isAppAd;
            return this;
        }

        public Builder withPermissionUrl(String permissionUrl) {
            this.permissionUrl = permissionUrl;
            return this;
        }

        public Builder withDeveloperName(String developerName) {
            this.developerName = developerName;
            return this;
        }

        public Builder withAdIconUrl(String adIconUrl) {
            // The icon URL is normalised through UrlParams.normalize when it is set, so build()
            // copies the already normalised value; every other field is stored as passed.
            this.adIconUrl = UrlParams.normalize(adIconUrl);
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call creates a new DirichletAdInfo from the builder's current values, so one
         * builder can produce several objects and later setter calls do not change objects already
         * built; unset fields stay null or false.
         */
        public DirichletAdInfo build() {
            DirichletAdInfo adInfo = new DirichletAdInfo();
            adInfo.appVersion = appVersion;
            adInfo.description = description;
            adInfo.functionDescUrl = functionDescUrl;
            adInfo.privacyUrl = privacyUrl;
            adInfo.isAppAd = isAppAd;
            adInfo.permissionUrl = permissionUrl;
            adInfo.developerName = developerName;
            adInfo.adIconUrl = adIconUrl;
            adInfo.title = title;
            adInfo.adLogoBitmap = adLogoBitmap;
            return adInfo;
        }
    }
}
