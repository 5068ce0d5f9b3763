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

    /**
     * Implementers must supply every method. GameSdk compiles because GameSdkBase provides those
     * it does not override.
     */
    void onSdkCreate(Activity activity);

    void loginWithHandler(Activity activity, String title, String content, TextCallback callback);

    void requestPermissions(Activity activity, String[] permissions, JsonCallback2 permissionCallback);

    void reportRoleInfo(String roleId, String roleName, String serverName, int level, boolean created);

    JSONObject getUserInfo();

    /**
     * setSwitch, setOption, setStatus and setBooleanConfig are separate methods, so implementing
     * one does not cover the others.
     */
    void setSwitch(String type, boolean enable);

    void registerPayCallbacks(Activity activity, BoolJsonCallback confirmCallback, BoolJsonCallback cancelCallback);

    void queryPayState(Activity activity, ExitCallback checkCallback);

    void verifyRealName(Activity activity, Object id, PayCallback nameCallback);

    void onActivityStart(Activity activity);

    void onSdkResume(Activity activity);

    void fetchShareInfo(Activity activity, JsonResultListener shareCallback);

    JSONObject getExtraInfo();

    void openPayPage(Activity activity, JSONObject jsonObject);

    void openWebPage(Activity activity, String url, boolean fullScreen, String title);

    void onSdkPause(Activity activity);

    void setGameConfig(JSONObject arg);

    void sendSms(Activity activity, String phone, String code, ResultJsonCallback resultCallback);

    void setErrorCallback(StringCallback errCallback);

    void applyWindowParams(Activity activity, WindowManager.LayoutParams params);

    void setOption(String type, boolean enable);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void checkLogin(Activity activity, UserCallback checkCallback);

    void onSdkRestart(Activity activity);

    void onSdkDestroy(Activity activity);

    void setUserId(String userId);

    void showUserCenter(Activity activity, JSONObject jsonObject);

    void submitRoleInfo(Activity activity, int serverId, String roleId, String roleName, String roleLevel, String serverName, String vipLevel, String extra, ResultJsonCallback resultCallback);

    void showExitDialog(Activity activity, JSONObject jsonObject);

    String getChannelName();

    void recordLog(String arg, JSONObject jsonObject);

    JSONObject getDeviceInfo();

    void onSdkSuspend(Activity activity);

    void onSdkConfigChanged(Activity activity, Configuration newConfig);

    void reportCustomEvent(String name, JSONObject jsonObject);

    void onSdkForeground(Activity activity);

    void requestPurchase(Activity activity, int id, int count, String nameExt, JSONObject jsonObject, OrderCallback orderCallback);

    void setRewardCallback(Activity activity, ResultCallback rewardCallback);

    void reportPayment(String orderId, String extraId, String roleId, int serverId, String extraName, String platform, int point, boolean status);

    void onSdkBackground(Activity activity);

    void submitExtendedData(Activity activity, String userId, String userName, String roleId, int level, String roleName, String serverId, String serverName, String guildId, String guildName, String vipLevel, String extra, int status);

    void showAd(Activity activity, ExitCallback adCallback);

    void setExtraInfo(JSONObject arg);

    void saveState(JSONObject outState);

    void setFullScreen(Activity activity, boolean enable);

    void reportEvent(String roleId, String roleName, String serverId, int level, String serverName, boolean firstEnter);

    void updateConfig(JSONObject jsonObject);

    void requestSubscribe(Activity activity, JSONObject extendDataObj, ResultJsonCallback addCallback);

    boolean isSupported(Activity activity);

    void setStatus(String type, boolean enable);

    /**
     * Declares a checked JSONException that callers must catch or rethrow.
     */
    void setSoundEnabled(String key, boolean enable) throws JSONException;

    void saveCache(Context context, String key, String arg);

    void recordAdEvent(Activity activity, String adId, String adType, int serverId, String roleId, String roleName, int status, int reward);

    void onSdkEnterGame(Activity activity);

    void reportRoleLevel(Activity activity, String roleId, String roleName, int level, int serverId, String serverName, boolean status);

    void setVolume(float value);

    void onSdkLowMemory(Activity activity);

    void clearCache(String arg);

    void onSdkPreDestroy(Activity activity);

    /**
     * May return null; callers must check before using the array.
     */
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

    void onSdkStop(Activity activity);

    void queryOrders(Activity activity, String extId, String roleId, ResultJsonCallback queryCallback);

    void startPayment(Activity activity, String extId, String extName, int serverId, int orderStatus, String extraStr);

    void showPayResult(Activity activity, String extStr, JSONObject jsonObject);

    void setLoginListener(StatusCallback2 loginListener);

    String getOAID();

    String getSDKInfo(String key);

    void initSdkConfig(Context context);

    void handleServerMessage(JSONObject jsonObject);

    void clearSession();

    void onSdkCreateState(Activity activity, Bundle savedState);

    void showToast(Activity activity, String message);

    void requestAntiAddiction(Activity activity, int serverId, String roleId, String roleName, ResultJsonCallback callback);

    String getUserToken(Activity activity);

    void bindAccount(Activity activity, ProductCallback callback);

    void requestFriends(Activity activity, boolean isSuccess, JsonResultCallback callback);

    void setServerInfo(JSONObject extendDataObj);

    String getSdkVersion();

    void setDebug(String tag, boolean enable);

    void handleDeepLink(Activity activity, Uri uri, ResultJsonCallback resultCallback);

    void recordRoleLogin(Activity activity, int serverId, String roleId, String roleName, String extraName, ResultJsonCallback resultCallback);

    void setUserData(JSONObject jsonObject);

    void login(String type);

    void logout();

    void onSdkBackPressed(Activity activity);

    void initPush(Activity activity);

    void setShareCallback(Activity activity, JsonCallback shareCallback);

    /**
     * Declares a checked JSONException that callers must catch or rethrow.
     */
    void recordLoginEvent(String extId, String extraStr, String platform, int serverId, String extraName, String roleId, int orderStatus, boolean extInfo) throws JSONException;

    void setAdCallback(Activity activity, LifecycleCallback adCallback);

    void initLog(Context context);

    void reportError(String name, String message, String type);

    void setOrientation(Activity activity, int serverId, int extId);

    void showFloatWindow(Activity activity);

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void openReview();

    void setProxyHost(String name);

    String getDeviceToken(Activity activity);

    void showLoginDialog(Activity activity, String extId, String orderId, int serverId, int orderStatus, String extraStr);

    void handleIntent(Activity activity, Intent intent);

    String getAppChannel(Context context);

    void showAnnouncement(Activity activity, String url, JSONObject jsonObject);

    void hideFloatWindow(Activity activity);

    void reportRegister(String userId, String platform, String userName, int sex, boolean isRegister, String nameExt, String roleId, boolean status);

    void initAnalytics(Context context);

    void setRequestCode(Activity activity, int serverId);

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

    boolean requestAction(Activity activity, ActionCallback actionCallback);

    void onSdkHide(Activity activity);

    void onSdkReady(Activity activity);

    /**
     * Separate from setDebug, which has the same parameters; each must be implemented.
     */
    void setDebugMode(String tag, boolean enable);

    void setLanguage(int extId);

    void trackEvent(String form, JSONObject jsonObject);

    void setBooleanConfig(String key, boolean enable);

    void showExitPage(Activity activity, BoolJsonCallback exitCallback);

    void onSdkFinish(Activity activity);

    void onSdkUnload(Activity activity);

    void requestData(String key, ListCallback callback);

    void reportUserAction(Activity activity, int serverId, JSONObject arg);

    /**
     * Declares a checked JSONException that callers must catch or rethrow.
     */
    void bindPhone(Activity activity, String phone, String code) throws JSONException;
}
