/* Stand-in for the TapAd SDK (not served): a player action the media reports. */
package com.tapsdk.tapad;

public final class UserAction {
    public final int actionType, winStatus;
    public final long actionTime, amount;

    private UserAction(Builder b) {
        actionType = b.actionType;
        actionTime = b.actionTime;
        amount = b.amount;
        winStatus = b.winStatus;
    }

    public static final class Builder {
        private int actionType, winStatus;
        private long actionTime, amount;

        public Builder withActionType(int actionType) { this.actionType = actionType; return this; }
        public Builder withActionTime(long actionTime) { this.actionTime = actionTime; return this; }
        public Builder withAmount(long amount) { this.amount = amount; return this; }
        public Builder withWinStatus(int winStatus) { this.winStatus = winStatus; return this; }
        public UserAction build() { return new UserAction(this); }
    }
}
