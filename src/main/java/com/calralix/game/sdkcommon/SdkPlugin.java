package com.calralix.game.sdkcommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * getPermissions may return null, so callers must handle that before iterating.
 */
public interface SdkPlugin {

    int getPluginId();

    void setChannel(String channel);

    void attachContext(Context context);

    void initContext(Context context);

    void requestPay(String orderId, StatusCallback payCallback);

    void submitOrder(Activity activity, JSONObject extend, StatusCallback submitCallback);

    void requestLogin(String token, StatusCallback loginCallback);

    boolean initApplication(Application app);

    @Nullable
    String[] getPermissions();

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityCreate(Activity activity);

    void onActivityDestroy(Activity activity);
}
