/*
 * Abstract callback whose run method does nothing unless a subclass overrides it.
 */
package com.calralix.game.sdkcommon;

public abstract class ActionCallback {
    public void run() {

    }
}
