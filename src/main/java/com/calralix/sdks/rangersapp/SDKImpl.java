/*
 * Adapts the GameSdkApi hooks to the shared RangersAppLogTool. onSdkSuspend binds it to the
 * activity, setBooleanConfig logs a login, destroyAll calls start, setSoundEnabled reports a
 * registration, recordLoginEvent reports a purchase, and setProxyHost passes the current user id.
 * getSdkVersion, getOAID and getChannelName return the tool's extra string, OAID and channel.
 * onSdkSuspend has to run first, since those getters read the activity it stores.
 */
package com.calralix.sdks.rangersapp;

import android.app.Activity;
import android.util.Log;

import com.calralix.game.sdkcommon.GameSdkApi;
import com.calralix.game.sdkcommon.GameSdkBase;

import org.json.JSONException;

public class SDKImpl extends GameSdkBase implements GameSdkApi {
    private String logTag = "RangersAppSdk";

    @Override
    public void onSdkSuspend(Activity activity) {
        RangersAppLogTool.getInstance().init(activity);
    }

    @Override
    public void setBooleanConfig(String userId, boolean result) {
        Log.d(logTag, "loginRangersAppLog: " + userId);
        RangersAppLogTool.getInstance().login(userId, result);
    }

    @Override
    public void destroyAll() {
        Log.d(logTag, "startRangersAppLog");
        RangersAppLogTool.getInstance().start();
    }

    @Override
    public void setSoundEnabled(String userId, boolean result) throws JSONException {
        Log.d(logTag, "registerRangersAppLog: " + userId);
        RangersAppLogTool.getInstance().register(userId, result);
    }

    @Override
    public void recordLoginEvent(String orderId, String productId, String productName, int currencyAmount, String currencyType, String paymentType, int productCount, boolean isConsumable) throws JSONException {
        Log.d(logTag, "purchaseRangersAppLog: " + orderId);
        RangersAppLogTool.getInstance().purchase(orderId, productId, productName, currencyAmount, currencyType, paymentType, productCount, isConsumable);
    }

    @Override
    public String getSdkVersion() {
        return RangersAppLogTool.getInstance().getExtra();
    }

    @Override
    public String getOAID() {
        return RangersAppLogTool.getInstance().getOaid();
    }

    @Override
    public String getChannelName() {
        return RangersAppLogTool.getInstance().getChannel();
    }

    @Override
    public void setProxyHost(String userId) {
        Log.d(logTag, "setCurrentUserIDRangersAppLog： " + userId);
        RangersAppLogTool.getInstance().setCurrentUserId(userId);
    }

}
