/* Stand-in for the TapAd SDK (not served): the media's config. */
package com.tapsdk.tapad;

public final class TapAdConfig {
    public final long mediaId;
    public final String mediaName, mediaKey, mediaVersion, gameChannel, tapClientId, aggregationChannel, data;
    public final boolean debug, shakeEnabled;
    public final TapAdCustomController customController;

    private TapAdConfig(Builder b) {
        mediaId = b.mediaId;
        mediaName = b.mediaName;
        mediaKey = b.mediaKey;
        mediaVersion = b.mediaVersion;
        gameChannel = b.gameChannel;
        tapClientId = b.tapClientId;
        aggregationChannel = b.aggregationChannel;
        data = b.data;
        debug = b.debug;
        shakeEnabled = b.shakeEnabled;
        customController = b.customController;
    }

    public static final class Builder {
        private long mediaId;
        private String mediaName, mediaKey, mediaVersion, gameChannel, tapClientId, aggregationChannel, data;
        private boolean debug, shakeEnabled;
        private TapAdCustomController customController;

        public Builder withMediaId(long mediaId) { this.mediaId = mediaId; return this; }
        public Builder withMediaName(String mediaName) { this.mediaName = mediaName; return this; }
        public Builder withMediaKey(String mediaKey) { this.mediaKey = mediaKey; return this; }
        public Builder withMediaVersion(String mediaVersion) { this.mediaVersion = mediaVersion; return this; }
        public Builder withGameChannel(String gameChannel) { this.gameChannel = gameChannel; return this; }
        public Builder withTapClientId(String tapClientId) { this.tapClientId = tapClientId; return this; }
        public Builder withAggregationChannel(String channel) { this.aggregationChannel = channel; return this; }
        public Builder withData(String data) { this.data = data; return this; }
        public Builder enableDebug(boolean debug) { this.debug = debug; return this; }
        public Builder shakeEnabled(boolean shakeEnabled) { this.shakeEnabled = shakeEnabled; return this; }
        public Builder withCustomController(TapAdCustomController controller) { this.customController = controller; return this; }
        public TapAdConfig build() { return new TapAdConfig(this); }
    }
}
