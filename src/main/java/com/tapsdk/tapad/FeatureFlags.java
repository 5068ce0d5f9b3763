/*
 * Wraps each feature flag from a protobuf response list in a FeatureFlagEntry, keeping list order.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.TapAdResp;

import java.util.ArrayList;

/**
 * 用于保存 featureFlags
 */
public final class FeatureFlags {

    public final ArrayList<FeatureFlagEntry> flags = new ArrayList<>();

    /**
     * An empty list leaves flags empty; the raw list is cast to flag messages.
     */
    public FeatureFlags(com.google.protobuf.Internal.ProtobufList featureFlag) {
        for (TapAdResp.FeatureFlag flag : (com.google.protobuf.Internal.ProtobufList<TapAdResp.FeatureFlag>) featureFlag) {
            flags.add(new FeatureFlagEntry(flag));
        }
    }

    @Override
    public String toString() {
        return "FeatureFlags{" +
                "flags=" + flags +
                '}';
    }
}
