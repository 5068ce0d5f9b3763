/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.ads.cfg;

/**
 * How a native ad's video plays.
 */
public final class VideoOption {
    public boolean autoPlayMuted;
    public int autoPlayPolicy;

    public static final class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
