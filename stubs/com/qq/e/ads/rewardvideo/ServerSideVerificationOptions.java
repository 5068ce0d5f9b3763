/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.ads.rewardvideo;

public final class ServerSideVerificationOptions {
    public String customData = "";
    public String userId = "";

    public static final class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setCustomData(String data) {
            options.customData = data;
            return this;
        }

        public Builder setUserId(String id) {
            options.userId = id;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
