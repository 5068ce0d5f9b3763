/*
 * Callback notified when something closes; its default onClose does nothing.
 */
package com.calralix.game.sdkcommon;

public abstract class CloseCallback {
    public void onClose(){}
}
