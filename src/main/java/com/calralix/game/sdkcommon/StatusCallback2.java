/*
 * Callback with a code-and-token hook and a two-string message hook, both empty by default.
 */
package com.calralix.game.sdkcommon;

public abstract class StatusCallback2 {
    public void onStatus(int code, String token){}
    public void onMessage(String msg, String extra){}
}
