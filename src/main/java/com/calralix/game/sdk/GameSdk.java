/*
 * Concrete SDK that extends GameSdkBase and implements GameSdkApi, overriding five methods with
 * fixed answers. Pay-state queries always fail through onError, and real-name checks always
 * succeed at once with a verified ProductInfo. Purchase requests always fail with a fixed message,
 * and the stop and finish hooks do nothing.
 */
package com.calralix.game.sdk;

import android.app.Activity;

import com.calralix.game.sdkcommon.ExitCallback;
import com.calralix.game.sdkcommon.GameSdkApi;
import com.calralix.game.sdkcommon.GameSdkBase;
import com.calralix.game.sdkcommon.OrderCallback;
import com.calralix.game.sdkcommon.PayCallback;
import com.calralix.game.sdkcommon.ProductInfo;

import org.json.JSONObject;

public class GameSdk extends GameSdkBase implements GameSdkApi {

    @Override
    public void queryPayState(Activity activity, ExitCallback checkCallback) {
        checkCallback.onError();
    }

    @Override
    public void verifyRealName(Activity activity, Object extraInfo, PayCallback nameCallback) {
        ProductInfo productInfo = new ProductInfo();
        productInfo.verified = true;
        nameCallback.onFinished(productInfo);
    }

    @Override
    public void requestPurchase(Activity activity, int id, int count, String name, JSONObject params, OrderCallback orderCallback) {
        orderCallback.onError("In-app Purchase not available now");
    }

    @Override
    public void onSdkStop(Activity activity) {

    }

    @Override
    public void onSdkFinish(Activity activity) {

    }
}
