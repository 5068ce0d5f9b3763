/*
 * Concrete callback taking an int code and a message; its default body does nothing.
 */
package com.calralix.game.sdkcommon;

public class ResultCallback {
    public void onCallback(int code, String msg) {

    }
}
