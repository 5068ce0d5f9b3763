/* Stand-in for the TapAd SDK (not served): a request for an ad of one ad space. */
package com.tapsdk.tapad;

public final class AdRequest {
    public final long spaceId;
    public final String extra1, userId;

    private AdRequest(Builder b) {
        spaceId = b.spaceId;
        extra1 = b.extra1;
        userId = b.userId;
    }

    public static final class Builder {
        private long spaceId;
        private String extra1, userId;

        public Builder withSpaceId(long spaceId) { this.spaceId = spaceId; return this; }
        public Builder withExtra1(String extra1) { this.extra1 = extra1; return this; }
        public Builder withUserId(String userId) { this.userId = userId; return this; }
        public AdRequest build() { return new AdRequest(this); }
    }
}
