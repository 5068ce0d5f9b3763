package com.tapsdk.tapad.group;

import androidx.annotation.Keep;

/**
 * Settings the app starts the SDK with. The media key must be at least 48 characters long: the
 * first 32 sign requests and the rest encrypts requests and decrypts responses.
 */
@Keep
public class DirichletAdConfig {
    public long mMediaId;
    public String mMediaName;
    public String mMediaKey;
    public boolean mIsDebug;
    public DirichletAdCustomController mCustomController;
    /** Whether ads may react to shaking the device; handed to each network. */
    public boolean shakeEnabled = true;
    /** The app's JSON settings string, handed to each network. */
    public String data = "";

    @Keep
    public static class Builder {
        private final DirichletAdConfig config = new DirichletAdConfig();

        public Builder withMediaId(long mediaId) {
            config.mMediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            config.mMediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            config.mMediaKey = mediaKey;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            config.mIsDebug = debug;
            return this;
        }

        public Builder withCustomController(DirichletAdCustomController controller) {
            config.mCustomController = controller;
            return this;
        }

        public DirichletAdConfig build() {
            return config;
        }
    }
}
