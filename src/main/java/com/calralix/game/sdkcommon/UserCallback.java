package com.calralix.game.sdkcommon;

/**
 * Abstract callback with one empty hook taking status, message and ProductInfo.
 */
public abstract class UserCallback {
    public void onResult(boolean status, String msg, ProductInfo productInfo) {

    }
}
