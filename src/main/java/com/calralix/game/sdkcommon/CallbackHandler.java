/*
 * Concrete callback with success, failure-message and ProductInfo hooks, each empty by default.
 */
package com.calralix.game.sdkcommon;

public class CallbackHandler {
    public void onSuccess() {

    }

    public void onFailure(String msg) {

    }

    public void onResult(ProductInfo productInfo) {

    }
}
