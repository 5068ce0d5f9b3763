/*
 * Abstract callback with message, code and finish hooks, each of which does nothing by default.
 */
package com.calralix.game.sdkcommon;

public abstract class StatusCallback {
    public void onResult(boolean status, String msg) {

    }

    public void onCode(boolean status, int code) {

    }

    public void onFinish(boolean status) {

    }
}
