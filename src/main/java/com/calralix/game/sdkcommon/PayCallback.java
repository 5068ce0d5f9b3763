/*
 * Callback that receives a result string or a finished ProductInfo; both hooks are empty by
 * default.
 */
package com.calralix.game.sdkcommon;

public abstract class PayCallback {
    public void onResult(String result){}
    public void onFinished(ProductInfo product){}
}
