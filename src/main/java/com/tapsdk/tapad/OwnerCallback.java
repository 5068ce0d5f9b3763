/*
 * Ties an EventSource.Callback to the SplashLayout passed in as owner.
 */
package com.tapsdk.tapad;

public final class OwnerCallback implements EventSource.Callback {

    public final SplashLayout owner;

    public OwnerCallback(SplashLayout owner) {
        this.owner = owner;
    }
}
