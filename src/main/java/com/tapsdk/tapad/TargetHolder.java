package com.tapsdk.tapad;

/**
 * Listener bound to a {@link Target}.
 */
public final class TargetHolder implements Callbacks.Listener {

    /**
     * This is the Target given at construction, and the holder never reassigns it.
     */
    public final Target target;

    public TargetHolder(Target target) {
        this.target = target;
    }

}
