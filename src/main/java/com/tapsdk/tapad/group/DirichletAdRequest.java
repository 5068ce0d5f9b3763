package com.tapsdk.tapad.group;

import androidx.annotation.Keep;

/**
 * One ad request: the ad space, the user it is for and what the ad should look like.
 */
@Keep
public class DirichletAdRequest {
    public long spaceId;
    public String userId = "";
    public String extra1 = "";
    public long minaId;
    public int rewardAmount;
    public String rewardName = "";
    public int expressViewAcceptedWidth = -1;
    public int expressViewAcceptedHeight = -1;
    public int expressImageAcceptedWidth;
    public int expressImageAcceptedHeight;
    /** Seconds between banner refreshes of an auto banner. */
    public int slideInternal;

    @Keep
    public static class Builder {
        private final DirichletAdRequest request = new DirichletAdRequest();

        public Builder withSpaceId(long spaceId) {
            request.spaceId = spaceId;
            return this;
        }

        public Builder withUserId(String userId) {
            request.userId = userId;
            return this;
        }

        public Builder withExtra1(String extra1) {
            request.extra1 = extra1;
            return this;
        }

        public DirichletAdRequest build() {
            return request;
        }
    }
}
