/*
 * Callback with separate success and error hooks, both empty unless overridden.
 */
package com.calralix.game.sdkcommon;

public abstract class ExitCallback {
    public void onSuccess(){}
    public void onError(){}
}
