/*
 * Supplies a fallback for every SDK operation a game calls. Most public methods do nothing, return
 * a fixed default (empty string, -1, false, null or a fresh empty JSONObject), or answer their
 * callback at once with a failure or cancel. A few keep state in protected fields: setPayCallback
 * and bindAccount store their callbacks, and startPayment, showLoginDialog and reportRoleLevel
 * copy role arguments into appId through debugEnabled, overwriting one another in call order. No
 * method here reads those fields back, so they matter only to code that extends this class. The
 * two static listeners are shared by all instances and are not assigned here.
 */
package com.calralix.game.sdkcommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class  GameSdkBase {
    /**
     * Static, so one value is shared by every instance and subclass; nothing in this class assigns
     * or reads it.
     */
    public static GameSdkApi sdkListener;
    /**
     * Also static and shared across instances; like sdkListener, it is neither set nor read in
     * this class.
     */
    public static ApplicationInitializer payListener;
    /**
     * Holds the last callback passed to setPayCallback; a second call replaces the first, and this
     * class never invokes it.
     */
    protected CloseCallback closeListener;

    /**
     * Written only by bindAccount and never invoked here; it stays null until bindAccount runs.
     */
    protected ProductCallback callback;

    /**
     * appId, appKey, mode, channel and extra are filled from role arguments by startPayment,
     * showLoginDialog and reportRoleLevel, not from app configuration; each of those calls
     * overwrites all five.
     */
    protected String appId;
    protected String appKey;
    protected int mode;
    protected int channel;
    protected String extra;
    /**
     * Set only by reportRoleLevel, from its isNewRole argument; the other two role setters leave
     * it unchanged.
     */
    protected boolean debugEnabled;

    /**
     * Returns an empty string for any key, including null.
     */
    public String getSDKInfo(String key) { return ""; }
    /**
     * Fixed at -1 in this class.
     */
    public int getPlatformCode() { return -1; }

    /**
     * The activity argument is ignored; only the callback is kept.
     */
    public void setPayCallback(Activity activity, CloseCallback callback) { closeListener = callback; }
    /**
     * Fails synchronously by calling onError on the caller's thread; a null callback throws
     * NullPointerException.
     */
    public void queryPayState(Activity activity, ExitCallback callback ) { callback.onError(); }

    /**
     * Always false, whatever activity is passed.
     */
    public boolean isSupported(Activity activity) { return false; }
    /**
     * Always false and ignores payInfo, so no action is started.
     */
    public boolean requestAction(Activity activity, ActionCallback payInfo) { return false; }

    /**
     * Empty: the callback is never called, so code waiting on it gets no result.
     */
    public void verifyRealName(Activity activity, Object args,  PayCallback callback) { }

    /**
     * Stores the callback only; no product is ever delivered to it from here.
     */
    public void bindAccount(Activity activity, ProductCallback callback) { this.callback = callback; }

    public void checkLogin(Activity activity, UserCallback callback) {
        // Reports failure at once with a fixed message and null as the third argument; a null
        // callback throws NullPointerException.
        callback.onResult(false, "\u4e0d\u652f\u6301\u7ed1\u5b9a\u529f\u80fd", null);
    }

    /**
     * Only stores its arguments: userId to appId, roleName to appKey, level to mode, serverId to
     * channel, and serverName to extra.
     */
    public void startPayment(
            Activity activity, String userId, String roleName, int level, int serverId, String serverName
    ) { appId = userId; appKey = roleName; mode = level; channel = serverId; extra = serverName; }

    /**
     * Writes the same five fields as startPayment, in the same order; whichever of these setters
     * ran last decides their values.
     */
    public void showLoginDialog(
            Activity activity, String userId, String roleName, int level, int serverId, String serverName
    ) { appId = userId; appKey = roleName; mode = level; channel = serverId; extra = serverName; }

    /**
     * Same stores as startPayment, plus isNewRole into debugEnabled.
     */
    public void reportRoleLevel(
            Activity activity, String userId, String roleName, int level, int serverId, String serverName, boolean isNewRole
    ) { appId = userId; appKey = roleName; mode = level; channel = serverId; extra = serverName; debugEnabled = isNewRole; }

    /**
     * Does no setup; the context is ignored.
     */
    public void initSdkConfig(Context ctx) { }

    /**
     * Returns null, not an empty array, so callers must null-check before iterating.
     */
    @Nullable
    public String[] getRequiredPermissions() { return null; }

    /**
     * Ignores the permission results; nothing is retried or reported.
     */
    public void onRequestPermissionsResult(
            Activity activity, int requestCode, String[] permissions, int[] grantResults
    ) { }

    public String getChannelName() { return ""; }

    public void updateConfig(JSONObject userInfo) { }

    public void requestSubscribe(Activity activity, JSONObject userInfo, ResultJsonCallback callback) {
        // Reports failure synchronously with null data, so result handlers must not assume a
        // JSONObject.
        callback.onResult(false, null);
    }

    public void reportRegister(
            String state, String templateId, String options, int action, boolean config, String token, String message, boolean eventName
    ) { }

    /**
     * Declares JSONException, but the empty body never throws it; callers still have to catch or
     * declare it.
     */
    public void setSoundEnabled(String type, boolean isSuccess) throws JSONException { }

    public void handleServerMessage(JSONObject userInfo) { }

    public void setUserId(String userId) { }

    public void showUserCenter(Activity activity, JSONObject userInfo) { }

    public void submitExtendedData(
            Activity activity,
            String channel,
            String userId,
            String tradeNo,
            int amount,
            String type,
            String contentId,
            String name,
            String serverId,
            String serverName,
            String roleId,
            String roleName,
            int roleLevel
    ) { }

    public void reportUserAction(Activity activity, int type, JSONObject param) { }

    public void setServerInfo(JSONObject serverInfo) { }

    public void reportError(
            String var, String adMaterial, String text
    ) { }

    /**
     * The callback is never called here.
     */
    public void requestFriends(Activity activity, boolean isBoxHide, JsonResultCallback callback) { }

    public void setDebug(String key, boolean enable) { }

    public void setShareCallback(Activity activity, JsonCallback callback) { }

    /**
     * The callback is never called here either.
     */
    public void fetchShareInfo(Activity activity, JsonResultListener callback) { }

    public void showExitDialog(Activity activity, JSONObject var) { }

    public void reportPayment(
            String type, String name, String contentId, int number, String channel, String currency, int amount, boolean isSuccess
    ) { }

    public void sendSms(Activity activity, String title, String link, ResultJsonCallback callback) {
        // Fails immediately with null data, the same as requestSubscribe.
        callback.onResult(false, null);
    }

    public void onSdkWindowFocus(Activity activity) { }

    public void reportRoleInfo(
            String options, String key, String realNameInfo, int reason, boolean appId
    ) { }

    /**
     * Returns a fresh empty JSONObject on each call, unlike getExtraInfo and getDeviceInfo, which
     * return null.
     */
    public JSONObject getUserInfo() { return new JSONObject(); }

    public void initApplication(Application application) { }

    public void loginWithHandler(
            Activity activity, String userId, String roleId, TextCallback callback
    ) { }

    /**
     * The listener is dropped, not stored, so it never hears anything.
     */
    public void setLoginListener(StatusCallback2 callback) { }

    public void logout() { }

    public void clearUser() { }

    public void initLog(Context ctx) { }

    /**
     * false tells the caller the result was not handled here.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Calls onCancel at once instead of keeping the callback, so nothing is registered for later.
     */
    public void setAdCallback(Activity activity, LifecycleCallback callback) { callback.onCancel(); }

    public String getUserName() { return ""; }

    public String getOAID() { return ""; }

    public void handleDeepLink(Activity activity, Uri uri, ResultJsonCallback callback) {
        // Fails at once with null data; the uri is not read.
        callback.onResult(false, null);
    }

    public void openReview() { }

    public String getUserToken(Activity activity) { return ""; }

    public void initAnalytics(Context ctx) { }

    public void setChannelCode(String key) { }

    public void openWebPage(
            Activity activity, String channel, boolean isSuccess, String userId
    ) { }

    public void onSdkDestroy(Activity activity) { }

    public void onSdkPostResume(Activity activity) { }

    public String getSessionId(Activity activity) { return ""; }

    public void onSdkStop(Activity activity) { }

    public void setLanguage(int lang) { }

    public void initWithContext(Application application, Context ctx) { }

    public void clearSession() { }

    /**
     * Passes null to onList rather than an empty array.
     */
    public void requestData(String key, ListCallback callback) { callback.onList(null); }

    /**
     * Returns null.
     */
    public JSONObject getExtraInfo() { return null; }

    public void setBooleanConfig(String type, boolean isSuccess) { }

    public void submitRoleInfo(
            Activity activity,
            int scene,
            String title,
            String description,
            String imgAssetPath,
            String appId,
            String url,
            String query,
            ResultJsonCallback callback
    ) {
        // Fails immediately; none of the other arguments are read.
        callback.onResult(false, null);
    }

    public void saveState(JSONObject data) { }

    public JSONObject getDeviceInfo() { return null; }

    public void recordAdEvent(
            Activity activity, String roleId, String roleName, int roleLevel, String serverId, String serverName, int vipLevel, int dataType
    ) { }

    public void showFloatWindow(Activity activity) { }

    public void setExtraInfo(JSONObject args) { }

    public void setVolume(float value) { }

    public void setErrorCallback(StringCallback callback) { }

    public void showAnnouncement(Activity activity, String name, JSONObject param) { }

    public void requestAntiAddiction(
            Activity activity, int shareType, String message, String assetPath, ResultJsonCallback callback
    ) {
        // Fails immediately with null data, whatever share type is given.
        callback.onResult(false, null);
    }

    public void onActivityStart(Activity activity) { }

    public void onSdkBackPressed(Activity activity) { }

    public void setProxyHost(String userId) { }

    public void setGameConfig(JSONObject data) { }

    public void initWithActivity(Activity activity, Context ctx) { }

    public void destroyAll() { }

    public void onSdkCreate(Activity activity) { }

    public void openPayPage(Activity activity, JSONObject data) { }

    public void reportCustomEvent(String msg, JSONObject args) { }

    public void recordLog(String name, JSONObject data) { }

    public void trackEvent(String type, JSONObject actionParam) { }

    public void onSdkConfigChanged(Activity activity, Configuration newConfig) { }

    public void login(String accountId) { }

    public void clearCache(String channel) { }

    /**
     * The callback is never called, neither onOrder nor onError.
     */
    public void requestPurchase(
            Activity activity, int templateId, int options, String action, JSONObject price, OrderCallback callback
    ) { }

    public void onSdkUnload(Activity activity) { }

    /**
     * Declares JSONException without throwing it.
     */
    public void bindPhone(Activity activity, String content, String imagePaths) throws JSONException { }

    public void queryOrders(Activity activity, String path, String appId, ResultJsonCallback callback) {
        // Fails at once with null data; path and appId are ignored.
        callback.onResult(false, null);
    }

    public String getDeviceToken(Activity activity) { return ""; }

    public void onSdkPause(Activity activity) { }

    public void registerPayCallbacks(Activity activity, BoolJsonCallback authCallback, BoolJsonCallback loginStatusCallback) { }

    public String getAppChannel(Context ctx) { return ""; }

    public void onSdkFinish(Activity activity) { }

    public void onSdkResume(Activity activity) { }

    public void onSdkSaveState(Activity activity, Bundle savedInstanceState) { }

    public void onSdkTerminate(Activity activity) { }

    public void onSdkPreDestroy(Activity activity) { }

    public void recordRoleLogin(
            Activity activity, int scene, String title, String description, String url, ResultJsonCallback callback
    ) {
        // Fails at once with null data, like the other sharing-style calls above.
        callback.onResult(false, null);
    }

    public void onSdkLowMemory(Activity activity) { }

    public void hideFloatWindow(Activity activity) { }

    public void handleIntent(Activity activity, Intent intent) { }

    public void applyWindowParams(Activity activity, WindowManager.LayoutParams params) { }

    public void reportEvent(
            String appId, String realNameInfo, String required, int number, String value, boolean packageName
    ) { }

    public void onSdkForeground(Activity activity) { }

    public void showBanner(Activity activity, JSONObject data) { }

    public void saveCache(Context ctx, String key, String value) { }

    public void setUserData(JSONObject data) { }

    public String getSdkVersion() { return ""; }

    public void setFullScreen(Activity activity, boolean enable) { }

    public void onSdkRestart(Activity activity) { }

    public void dispatchIntent(Activity activity, Intent intent) { }

    public void initPush(Activity activity) { }

    public void setSwitch(String type, boolean isSuccess) { }

    public void onSdkPostCreate(Activity activity) { }

    public void onSdkAttach(Activity activity) { }

    public void showPayResult(Activity activity, String eventName, JSONObject args) { }

    public void onSdkEnterGame(Activity activity) { }

    public void showToast(Activity activity, String userId) { }

    public void onSdkSuspend(Activity activity) { }

    /**
     * Declares JSONException although the empty body cannot throw it.
     */
    public void recordLoginEvent(
            String type, String name, String contentId, int number, String channel, String currency, int amount, boolean isSuccess
    ) throws JSONException { }

    public void setOrientation(Activity activity, int number, int userId) { }

    public void setRewardCallback(Activity activity, ResultCallback callback) { }

    public void setStatus(String type, boolean isSuccess) { }

    /**
     * Neither onSuccess nor onError is called, unlike queryPayState, which calls onError.
     */
    public void showAd(Activity activity, ExitCallback callback) { }

    public void onSdkCreateState(Activity activity, Bundle savedInstanceState) { }

    public void setRequestCode(Activity activity, int language) { }

    /**
     * The callback is never answered.
     */
    public void showExitPage(Activity activity, BoolJsonCallback callback) { }

    public void onSdkReady(Activity activity) { }

    /**
     * Answers with onCancel at once; onJsonResult is never called here.
     */
    public void requestPermissions(Activity activity, String[] productIds, JsonCallback2 callback) { callback.onCancel(); }

    public void setOption(String key, boolean enable) { }

    public void onSdkHide(Activity activity) { }

    public void setDebugMode(String key, boolean enable) { }

    /**
     * Ignores the Bundle; nothing given to onSdkSaveState is restored.
     */
    public void restoreState(Bundle savedInstanceState) { }

    /**
     * Empty like the other lifecycle hooks, so calling them in any order has no effect here.
     */
    public void onSdkBackground(Activity activity) { }

}
