/*
 * Declares what a pluggable SDK component provides: an integer id, channel and context setup, and
 * Application setup that returns a boolean. It also declares three request methods answered
 * through StatusCallback and four Activity hooks.
 */
package com.calralix.game.sdkcommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface SdkPlugin {

    int getPluginId();

    void setChannel(String channel);

    void attachContext(Context context);

    void initContext(Context context);

    void requestPay(String adsId, StatusCallback callback);

    void submitOrder(Activity activity, JSONObject params, StatusCallback callback);

    void requestLogin(String adsId, StatusCallback callback);

    boolean initApplication(Application app);

    @Nullable
    String[] getPermissions();

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityCreate(Activity activity);

    void onActivityDestroy(Activity activity);
}
