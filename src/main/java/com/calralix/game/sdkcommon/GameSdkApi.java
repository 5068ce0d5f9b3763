/*
 * Declares, as abstract methods only, the operations a game-facing SDK class must provide. Many
 * take the current Activity and report results through a callback object from this package instead
 * of a return value. Because every method is abstract, a concrete class such as GameSdk must
 * implement each one or inherit it from a superclass. Parameter names need not match between this
 * interface and an implementation; only the order and types of the parameters bind them.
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

/**
 * SDK对外接口
 */
public interface GameSdkApi {

    void onSdkCreate(Activity activity);

    void loginWithHandler(Activity activity, String userId, String roleId, TextCallback callback);

    void requestPermissions(Activity activity, String[] productIds, JsonCallback2 callback);

    void reportRoleInfo(String roleId, String roleName, String serverName, int level, boolean created);

    JSONObject getUserInfo();

    /**
     * setSwitch, setOption, setStatus and setBooleanConfig are separate methods, so implementing
     * one does not cover the others.
     */
    void setSwitch(String type, boolean isSuccess);

    void registerPayCallbacks(Activity activity, BoolJsonCallback authCallback, BoolJsonCallback loginStatusCallback);

    /**
     * GameSdk implements this by calling onError on the given ExitCallback straight away, so
     * callers there always take the error path.
     */
    void queryPayState(Activity activity, ExitCallback checkCallback);

    /**
     * GameSdk answers at once, before returning, with a new ProductInfo whose verified flag is
     * true, passed to onFinished; it does not read args.
     */
    void verifyRealName(Activity activity, Object args, PayCallback callback);

    void onActivityStart(Activity activity);

    void onSdkResume(Activity activity);

    void fetchShareInfo(Activity activity, JsonResultListener shareCallback);

    JSONObject getExtraInfo();

    void openPayPage(Activity activity, JSONObject jsonObject);

    void openWebPage(Activity activity, String channel, boolean isSuccess, String userId);

    void onSdkPause(Activity activity);

    void setGameConfig(JSONObject arg);

    void sendSms(Activity activity, String title, String link, ResultJsonCallback resultCallback);

    void setErrorCallback(StringCallback callback);

    void applyWindowParams(Activity activity, WindowManager.LayoutParams params);

    void setOption(String type, boolean enable);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void checkLogin(Activity activity, UserCallback checkCallback);

    void onSdkRestart(Activity activity);

    void onSdkDestroy(Activity activity);

    void setUserId(String userId);

    void showUserCenter(Activity activity, JSONObject jsonObject);

    void submitRoleInfo(Activity activity, int scene, String title, String description, String imgAssetPath, String appId, String url, String query, ResultJsonCallback resultCallback);

    void showExitDialog(Activity activity, JSONObject jsonObject);

    String getChannelName();

    void recordLog(String arg, JSONObject jsonObject);

    JSONObject getDeviceInfo();

    void onSdkSuspend(Activity activity);

    void onSdkConfigChanged(Activity activity, Configuration newConfig);

    void reportCustomEvent(String msg, JSONObject args);

    void onSdkForeground(Activity activity);

    /**
     * GameSdk overrides this with a parameter named name instead of nameExt, which Java allows; it
     * calls onError with a fixed message on every call.
     */
    void requestPurchase(Activity activity, int id, int count, String nameExt, JSONObject jsonObject, OrderCallback orderCallback);

    void setRewardCallback(Activity activity, ResultCallback rewardCallback);

    void reportPayment(String type, String name, String contentId, int number, String channel, String currency, int amount, boolean isSuccess);

    void onSdkBackground(Activity activity);

    /**
     * Ten String and two int positional arguments follow the Activity, so swapped arguments of the
     * same type still compile; match the declared order.
     */
    void submitExtendedData(Activity activity, String channel, String userId, String tradeNo, int amount, String type, String contentId, String name, String serverId, String serverName, String roleId, String roleName, int roleLevel);

    void showAd(Activity activity, ExitCallback adCallback);

    void setExtraInfo(JSONObject args);

    void saveState(JSONObject outState);

    void setFullScreen(Activity activity, boolean enable);

    void reportEvent(String roleId, String roleName, String serverId, int level, String serverName, boolean firstEnter);

    void updateConfig(JSONObject jsonObject);

    void requestSubscribe(Activity activity, JSONObject extendDataObj, ResultJsonCallback addCallback);

    /**
     * Instance method that takes an Activity, separate from the static no-argument isSupported in
     * ScreenRecorder despite the shared name.
     */
    boolean isSupported(Activity activity);

    void setStatus(String type, boolean isSuccess);

    /**
     * Declares the checked JSONException, so each caller must catch it or declare it; an
     * implementing method may drop the throws clause.
     */
    void setSoundEnabled(String type, boolean isSuccess) throws JSONException;

    void saveCache(Context context, String key, String value);

    void recordAdEvent(Activity activity, String roleId, String roleName, int roleLevel, String serverId, String serverName, int vipLevel, int dataType);

    void onSdkEnterGame(Activity activity);

    /**
     * serverId is an int here, as in startPayment and showLoginDialog, but a String in reportEvent
     * and recordAdEvent.
     */
    void reportRoleLevel(Activity activity, String userId, String roleName, int level, int serverId, String serverName, boolean isNewRole);

    void setVolume(float value);

    void onSdkLowMemory(Activity activity);

    void clearCache(String channel);

    void onSdkPreDestroy(Activity activity);

    @Nullable
    String[] getRequiredPermissions();

    void initWithActivity(Activity activity, Context context);

    void setChannelCode(String userName);

    int getPlatformCode();

    void showBanner(Activity activity, JSONObject jsonObject);

    void onSdkTerminate(Activity activity);

    void initApplication(Application application);

    void onSdkPostCreate(Activity activity);

    void onSdkPostResume(Activity activity);

    void onSdkWindowFocus(Activity activity);

    /**
     * GameSdk implements this with an empty body, so it has no effect there.
     */
    void onSdkStop(Activity activity);

    void queryOrders(Activity activity, String path, String appId, ResultJsonCallback queryCallback);

    void startPayment(Activity activity, String userId, String roleName, int level, int serverId, String serverName);

    void showPayResult(Activity activity, String eventName, JSONObject args);

    void setLoginListener(StatusCallback2 callback);

    String getOAID();

    String getSDKInfo(String key);

    void initSdkConfig(Context context);

    void handleServerMessage(JSONObject jsonObject);

    void clearSession();

    void onSdkCreateState(Activity activity, Bundle savedState);

    void showToast(Activity activity, String userId);

    void requestAntiAddiction(Activity activity, int shareType, String message, String assetPath, ResultJsonCallback callback);

    String getUserToken(Activity activity);

    void bindAccount(Activity activity, ProductCallback callback);

    void requestFriends(Activity activity, boolean isBoxHide, JsonResultCallback callback);

    void setServerInfo(JSONObject extendDataObj);

    String getSdkVersion();

    void setDebug(String tag, boolean enable);

    void handleDeepLink(Activity activity, Uri uri, ResultJsonCallback resultCallback);

    void recordRoleLogin(Activity activity, int scene, String title, String description, String url, ResultJsonCallback resultCallback);

    void setUserData(JSONObject jsonObject);

    void login(String accountId);

    void logout();

    void onSdkBackPressed(Activity activity);

    void initPush(Activity activity);

    void setShareCallback(Activity activity, JsonCallback shareCallback);

    /**
     * Takes the same parameter types in the same order as reportPayment but also declares the
     * checked JSONException.
     */
    void recordLoginEvent(String type, String name, String contentId, int number, String channel, String currency, int amount, boolean isSuccess) throws JSONException;

    void setAdCallback(Activity activity, LifecycleCallback adCallback);

    void initLog(Context context);

    void reportError(String name, String message, String type);

    void setOrientation(Activity activity, int serverId, int extId);

    void showFloatWindow(Activity activity);

    /**
     * Unlike most Activity hooks here it returns a boolean, and its signature differs from
     * Activity's own onActivityResult, so the framework does not call it by itself.
     */
    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void openReview();

    void setProxyHost(String userId);

    String getDeviceToken(Activity activity);

    void showLoginDialog(Activity activity, String userId, String roleName, int level, int serverId, String serverName);

    void handleIntent(Activity activity, Intent intent);

    String getAppChannel(Context context);

    void showAnnouncement(Activity activity, String name, JSONObject param);

    void hideFloatWindow(Activity activity);

    void reportRegister(String userId, String platform, String userName, int sex, boolean isRegister, String nameExt, String roleId, boolean status);

    void initAnalytics(Context context);

    void setRequestCode(Activity activity, int language);

    void onSdkAttach(Activity activity);

    void destroyAll();

    void setPayCallback(Activity activity, CloseCallback closeCallback);

    void dispatchIntent(Activity activity, Intent intent);

    void restoreState(Bundle savedState);

    void onSdkSaveState(Activity activity, Bundle outState);

    void clearUser();

    void initWithContext(Application application, Context context);

    String getSessionId(Activity activity);

    String getUserName();

    /**
     * Returns a boolean and takes an ActionCallback, whose run does nothing unless overridden.
     */
    boolean requestAction(Activity activity, ActionCallback actionCallback);

    void onSdkHide(Activity activity);

    void onSdkReady(Activity activity);

    void setDebugMode(String tag, boolean enable);

    void setLanguage(int extId);

    void trackEvent(String type, JSONObject actionParam);

    void setBooleanConfig(String type, boolean isSuccess);

    void showExitPage(Activity activity, BoolJsonCallback exitCallback);

    /**
     * GameSdk implements this with an empty body.
     */
    void onSdkFinish(Activity activity);

    void onSdkUnload(Activity activity);

    void requestData(String key, ListCallback callback);

    void reportUserAction(Activity activity, int type, JSONObject param);

    /**
     * Also declares the checked JSONException, so callers must handle it.
     */
    void bindPhone(Activity activity, String content, String imagePaths) throws JSONException;
}
