/*
 * Stand-in for the TapAd SDK (not served): the TapAd server's global config response, under the
 * getter names the SDK calls, and its feature flags.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.Internal;

public class TapAdResp {
    public static class GlobalConfigResponse {
        public DefaultImage defaultImage;
        public String configId = "";
        public MediaSetting mediaSetting = new MediaSetting();
        public long splashTimeoutMs;
        public Internal.ProtobufList<String> allowList;
        public Internal.ProtobufList<String> blockList;
        public int maxFillCount;

        /** Whether it has default images. */
        public boolean B() {
            return defaultImage != null;
        }

        public DefaultImage v() {
            return defaultImage;
        }

        public String x() {
            return configId;
        }

        public MediaSetting w() {
            return mediaSetting;
        }

        public long z() {
            return splashTimeoutMs;
        }

        public Internal.ProtobufList<String> u() {
            return allowList;
        }

        public Internal.ProtobufList<String> t() {
            return blockList;
        }

        public int s() {
            return maxFillCount;
        }
    }

    public static class DefaultImage {
    }

    public static class MediaSetting {
    }

    /** One feature flag of the response. */
    public static class FeatureFlag {
    }
}
