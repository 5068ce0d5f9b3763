package com.calralix.game.sdkcommon;

/**
 * Abstract callback with one empty hook that receives an error message string.
 */
public abstract class StringCallback {
    public void onError(String errMsg) {

    }
}
