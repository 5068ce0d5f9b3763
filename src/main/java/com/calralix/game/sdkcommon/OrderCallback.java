/*
 * Callback that receives either a PayParams order or an error string; the defaults ignore both.
 */
package com.calralix.game.sdkcommon;

public abstract class OrderCallback {
    public void onOrder(PayParams order) {}
    public void onError(String error) {}
}
