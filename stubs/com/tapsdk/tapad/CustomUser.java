/* Stand-in for the TapAd SDK (not served): the player's profile the media hands the ad network. */
package com.tapsdk.tapad;

public final class CustomUser {
    public final int realAge, realSex, avatarSex, avatarLevel, newUserStatus, payedUserStatus, beginMissionFinished, avatarPayedToolCnt;

    private CustomUser(Builder b) {
        realAge = b.realAge;
        realSex = b.realSex;
        avatarSex = b.avatarSex;
        avatarLevel = b.avatarLevel;
        newUserStatus = b.newUserStatus;
        payedUserStatus = b.payedUserStatus;
        beginMissionFinished = b.beginMissionFinished;
        avatarPayedToolCnt = b.avatarPayedToolCnt;
    }

    public static final class Builder {
        private int realAge, realSex, avatarSex, avatarLevel, newUserStatus, payedUserStatus, beginMissionFinished, avatarPayedToolCnt;

        public Builder withRealAge(int v) { realAge = v; return this; }
        public Builder withRealSex(int v) { realSex = v; return this; }
        public Builder withAvatarSex(int v) { avatarSex = v; return this; }
        public Builder withAvatarLevel(int v) { avatarLevel = v; return this; }
        public Builder withNewUserStatus(int v) { newUserStatus = v; return this; }
        public Builder withPayedUserStatus(int v) { payedUserStatus = v; return this; }
        public Builder withBeginMissionFinished(int v) { beginMissionFinished = v; return this; }
        public Builder withAvatarPayedToolCnt(int v) { avatarPayedToolCnt = v; return this; }
        public CustomUser build() { return new CustomUser(this); }
    }
}
