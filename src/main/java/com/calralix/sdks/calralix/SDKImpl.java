/*
 * Routes the game-facing GameSdkApi calls to optional delegate SDK objects and to singleton
 * wrappers. initSdkConfig reads the app's manifest meta-data and, depending on channel,
 * subChannel, rangersAppLogId and the GDT keys, creates up to four delegates; each forwarding
 * method checks its delegate for null and does nothing, or returns a default, when it was not
 * created. Login, payment and sharing go through WechatWrapper and ShanyanLoginWrapper, event
 * tracking through SolarEngineWrapper, and channel UI through ChannelSdkHelper. _sdkType, set by
 * verifyRealName, later picks the branch in requestPurchase and onSdkStop, while the "isFirstInit"
 * entry in the "sdkinit" preferences separates the first queryPayState run from later showAd runs.
 */
package com.calralix.sdks.calralix;

import sdk.gdt.GdtActionAdapter;

import channel.ChannelSdkHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.leancloud.utils.StringUtil;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.calralix.game.sdkcommon.ExitCallback;
import com.calralix.game.sdkcommon.GameSdkApi;
import com.calralix.game.sdkcommon.GameSdkBase;
import com.calralix.game.sdkcommon.BoolJsonCallback;
import com.calralix.game.sdkcommon.EventType;
import com.calralix.game.sdkcommon.OrderCallback;
import com.calralix.game.sdkcommon.PayCallback;
import com.calralix.game.sdkcommon.PayParams;
import com.calralix.game.sdkcommon.ProductInfo;
import com.calralix.game.sdkcommon.ResultCallback;
import com.calralix.game.sdkcommon.ResultJsonCallback;
import com.calralix.game.sdkcommon.StatusCallback2;
import com.calralix.game.sdkcommon.StringCallback;
import com.calralix.sdks.shanyan.ShanyanLoginWrapper;
import com.calralix.sdks.sharetrace.ShareTraceWrapper;
import com.calralix.sdks.solarengine.SolarEngineWrapper;
import com.calralix.sdks.wechat.WechatWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends GameSdkBase so that the super calls in getUserInfo, onSdkStop, startPayment,
 * reportRoleLevel and showLoginDialog fall back to the base behaviour.
 */
public class SDKImpl extends GameSdkBase implements GameSdkApi {

    private String logTag = "CalralixSdk";
    /**
     * Each delegate stays null unless initSdk created it; a null delegate means the matching calls
     * are skipped.
     */
    private GameSdkApi _taptapSDKImpl;
    private GameSdkApi _rangersAppImpl;
    private GameSdkApi _aceSDKImpl;
    private GameSdkApi _gdtSDKImpl;

    /**
     * Holds the last value fetched by setErrorCallback.
     */
    private String cachedOaid = null;
    /**
     * Set only when setErrorCallback got a null OAID, and cleared again in onSdkDestroy.
     */
    private StringCallback _oaidCallback = null;

    /**
     * Guards DeviceIdentifier.register so that it runs at most once per instance.
     */
    private boolean _oaidInit = false;
    /**
     * Empty until verifyRealName stores the login type; requestPurchase and onSdkStop compare
     * against it.
     */
    private String _sdkType = "";
    /**
     * getOAID dereferences this when _rangersAppImpl is null, so initSdkConfig must have run
     * before getOAID or setErrorCallback.
     */
    private Context _context = null;

    /**
     * Builds the delegates from manifest meta-data; a NameNotFoundException skips everything after
     * the lookup and leaves every delegate null.
     */
    private void initSdk(Context con){
        try {
            _context = con;
            ApplicationInfo info = con.getPackageManager().getApplicationInfo(con.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData.getString("channel");
            String subChannel = info.metaData.getString("subChannel");
            Log.e(logTag, "subChannel: " + subChannel);
            // Only a subChannel of "taptap" yields a class name; the class is loaded by
            // reflection, so if it cannot be found or built the catch leaves the field null.
            String sdkClassName = subChannel != null && subChannel.equals("taptap") ? "com.calralix.sdks.taptap.SDKImpl" : null;
            if (sdkClassName != null) {
                try {
                    // Class.newInstance needs a public no-argument constructor; whatever it throws
                    // is caught below.
                    _taptapSDKImpl = (GameSdkApi) Class.forName(sdkClassName).newInstance();
                    Log.e(logTag, "_taptapSDKImpl init success!");
                }catch(Exception e){
                    Log.e(logTag, e.getLocalizedMessage());
                    _taptapSDKImpl = null;
                }
            }

            String rangersAppId = "";
            // Bundle.getInt returns 0 for a missing key, so the string becomes "0" and the check
            // below treats that as not configured; with a value of 12345 the string is "12345" and
            // the delegate is created.
            rangersAppId += info.metaData.getInt("rangersAppLogId");
            Log.e(logTag, "rangersAppLogId: " + rangersAppId);
            if(rangersAppId != null && !rangersAppId.isEmpty() && !rangersAppId.equals("0")) {
                try {
                    // Built directly rather than by reflection, unlike the taptap and ace
                    // delegates.
                    _rangersAppImpl = new com.calralix.sdks.rangersapp.SDKImpl();
                    Log.e(logTag, "_rangersAppImpl init success!");
                }catch(Exception e){
                    Log.e(logTag, "_rangersAppImpl init failed!");
                    Log.e(logTag, e.getLocalizedMessage());
                    _rangersAppImpl = null;
                }
            }

            String aceClassName = null;
            if (channel != null && subChannel != null) {
                // The ace delegate is wanted only for these two exact channel and subChannel
                // pairs.
                if ((channel.equals("td_calralix") && subChannel.equals("taptap")) || (channel.equals("debug") && subChannel.equals("calralix"))) {
                    aceClassName = "com.calralix.sdks.acesdk.SDKImpl";
                }
            }
            if (aceClassName != null) {
                try {
                    _aceSDKImpl = (GameSdkApi) Class.forName(aceClassName).newInstance();
                    Log.e(logTag, "_aceSDKImpl init success!");
                }catch(Exception e){
                    Log.e(logTag, e.getLocalizedMessage());
                    _aceSDKImpl = null;
                }
            }

            // For GDT_APPID only the key's presence matters, since even a stored 0 becomes the
            // non-empty "0"; GDT_SECRET must be a non-empty string.
            String apiId = info.metaData.containsKey("GDT_APPID") ? ( info.metaData.getInt("GDT_APPID")+"") : "";
            String token = info.metaData.containsKey("GDT_SECRET") ? info.metaData.getString("GDT_SECRET") : "";
            if (!apiId.isEmpty() && !token.isEmpty()) {
                try {
                    _gdtSDKImpl = new GdtActionAdapter();
                    Log.e(logTag, "_gdtSDKImpl init success!");
                }catch(Exception e){
                    Log.e(logTag, e.getLocalizedMessage());
                    _gdtSDKImpl = null;
                }
                // Runs even when construction failed; initAnalytics then does nothing because it
                // checks _gdtSDKImpl for null.
                initAnalytics(con);
            }
            // For subChannel "taptap" the helper is instead initialised in queryPayState; a null
            // subChannel skips both places.
            if(subChannel != null && !subChannel.equals("taptap") ) {
                ChannelSdkHelper.getInstance().init(con);
            }
        }catch(PackageManager.NameNotFoundException ex){
            Log.e(logTag, ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Returns null when the key is absent; callers pass the result to StringUtil.isEmpty.
     */
    public static String getPrefsValue(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                name, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    /**
     * Each key and value is cast to String, so a non-String entry throws ClassCastException before
     * commit and nothing is written; commit writes synchronously.
     */
    public static void putPrefsValues(Context context, String name, Map vals){
        SharedPreferences preferences = context.getSharedPreferences(
                name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Iterator iter = vals.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            editor.putString((String)key, (String) val);
        }
        editor.commit();
    }

    @Override
    public void initApplication(Application application) {
    }

    @Override
    public void initAnalytics(Context con) {
        // Only has an effect after initSdk created the GDT delegate.
        if(_gdtSDKImpl != null) {
            _gdtSDKImpl.initAnalytics(con);
        }
    }

    @Override
    public void initSdkConfig(Context con) {
        Log.d(logTag, "calralix sdk init ....");
        // Entry point that creates the delegates; the forwarding methods below depend on it having
        // run.
        initSdk(con);
    }

    @Override
    public void verifyRealName(Activity activity, Object info, final PayCallback callback) {
        Log.e(logTag, "calralix login");
        // info must be a JSONObject or the cast throws ClassCastException.
        JSONObject authInfo = (JSONObject)info;
        String loginSubChannel = "";
        try {
            ApplicationInfo aboutInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            aboutInfo.metaData.getString("channel");
            String subChannel = aboutInfo.metaData.getString("subChannel", "");
            // loginSubChannel is later copied into the ProductInfo passed to onFinished.
            if(subChannel.indexOf("taptap") >= 0 || subChannel.indexOf("shuwen") >= 0){
                loginSubChannel = "";
            }else if(subChannel.indexOf("bx_toutiao") >= 0){
                loginSubChannel = "";
            }
        }catch(PackageManager.NameNotFoundException ex){
            Log.e(logTag, ex.getLocalizedMessage(), ex);
        }

        // Defaults to "wechat" when "sdkType" is missing, since getString throws and the exception
        // is only printed.
        String sdkType = "wechat";
        try {
            sdkType = authInfo.getString("sdkType");
        }catch(JSONException ex){
            ex.printStackTrace();
        }
        Log.e(logTag, "sdkType: "+ sdkType);

        // Stored before dispatch, so requestPurchase and onSdkStop see the chosen type even if the
        // login fails; an sdkType matching none of the three branches calls no callback at all.
        _sdkType = sdkType;
        final String subchannel = loginSubChannel;
        if(sdkType.equals("wechat")){
            // The wrapped callback is registered before loginWithWechat starts, so the result
            // arrives through it with subChannel filled in.
            WechatWrapper.getInstance().setLoginCallback(new PayCallback() {
                @Override
                public void onFinished(ProductInfo pInfo) {
                    pInfo.subChannel = subchannel;
                    callback.onFinished(pInfo);
                }

                @Override
                public void onResult(String result) {
                    callback.onResult(result);
                }
            });
            WechatWrapper.getInstance().loginWithWechat();
        }else if(sdkType.equals("taptap")){
            if(_taptapSDKImpl != null){
                _taptapSDKImpl.verifyRealName(activity, info, callback);
            }else{
                // Without a taptap delegate the login ends at once with an empty result string.
                callback.onResult("");
            }
        }else if(sdkType.equals("phonefast")){
            ShanyanLoginWrapper.getInstance().setCallback(new PayCallback() {
                @Override
                public void onFinished(ProductInfo pInfo) {
                    pInfo.subChannel = subchannel;
                    callback.onFinished(pInfo);
                }

                @Override
                public void onResult(String result) {
                    callback.onResult(result);
                }
            });
            // Starts one-key login with no operator or phone-number callbacks;
            // registerPayCallbacks is the variant that passes them.
            ShanyanLoginWrapper.getInstance().startOneKeyLogin(activity, null, null);
        }

    }

    @Override
    public void registerPayCallbacks(Activity con, final BoolJsonCallback operatorCallback, final BoolJsonCallback phoneNoCallback){
        // Starts one-key login with both callbacks supplied by the caller.
        ShanyanLoginWrapper.getInstance().startOneKeyLogin(con, operatorCallback, phoneNoCallback);
    }

    @Override
    public void showExitPage(Activity activity, final BoolJsonCallback callback){
        // Fetches the phone info through the one-key login wrapper.
        ShanyanLoginWrapper.getInstance().getPhoneInfo(activity, callback);
    }

    @Override
    public void queryPayState(final Activity activity, final ExitCallback callback) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String wxappid = info.metaData.getString("WXAPPID");
            String subchannel = info.metaData.getString("subChannel");

            Log.d(logTag, "SolarEngineWrapper preInit!");
            SolarEngineWrapper.getInstance().preInit(activity);
            SolarEngineWrapper.getInstance().initialize(activity);
            Log.d(logTag, "ShanyanWrapper init!");
            ShanyanLoginWrapper.getInstance().initSdk(activity);
            // Covers the "taptap" subChannel that initSdk deliberately skips.
            if(subchannel != null && subchannel.equals("taptap")){
                ChannelSdkHelper.getInstance().init(activity);
            }
            // The value "nouse" turns off all WechatWrapper setup.
            if(!wxappid.equals("nouse")) {
                Log.d(logTag, "WechatWrapper initApp!");
                WechatWrapper.getInstance().initApp(wxappid);
                WechatWrapper.getInstance().createApi(activity);
                Log.d(logTag, "WechatWrapper initApp finish");
            }
            // True only on the first run, when the "isFirstInit" entry is still missing; after
            // that showAd repeats the delegate call instead.
            if(StringUtil.isEmpty(getPrefsValue(activity, "sdkinit", "isFirstInit"))) {
                if (_taptapSDKImpl != null) {
                    // The same callback is also handed to the delegate, which may report on it in
                    // addition to the onSuccess at the end.
                    _taptapSDKImpl.queryPayState(activity, callback);
                }
                Map initv = new HashMap();
                initv.put("isFirstInit", "1");
                putPrefsValues(activity, "sdkinit", initv);

                Log.e(logTag, "taptap first init!");
            }
            // Forwards to the rangers delegate, then starts the ace delegate and clears the GDT
            // session, each only if that delegate exists.
            onSdkSuspend(activity);
            initAce(activity);
            clearSession();
            ShareTraceWrapper.getInstance().initSdk(activity);
            // Reached on every run where the meta-data lookup succeeds, first run or not.
            callback.onSuccess();
        }catch(PackageManager.NameNotFoundException ex){
            Log.e(logTag, ex.getLocalizedMessage(), ex);
            // The only path that reports an error.
            callback.onError();
        }
    }

    @Override
    public void showBanner(Activity activity, org.json.JSONObject viewRect){
        ChannelSdkHelper.getInstance().showBanner(activity, viewRect);
    }

    @Override
    public void onSdkForeground(Activity activity) {
        // Initialises the channel helper again with the foreground activity.
        ChannelSdkHelper.getInstance().init(activity);
    }

    @Override
    public void openReview() {
        if(_taptapSDKImpl != null) {
            _taptapSDKImpl.openReview();
        }
    }

    @Override
    public void showUserCenter(Activity cons, JSONObject ext){
        ChannelSdkHelper.getInstance().showUserCenter(cons, ext);
    }

    @Override
    public void onSdkResume(Activity activity) {
        // Clears the one-key login wrapper's cache.
        ShanyanLoginWrapper.getInstance().clearCache(activity);
    }

    @Override
    public void onSdkCreate(Activity activity) {
        if(_taptapSDKImpl != null){
            _taptapSDKImpl.onSdkCreate(activity);
        }
    }

    @Override
    @Nullable
    public String[] getRequiredPermissions() {
        // A fixed set of three network-related permissions, independent of which delegates exist.
        return new String[] {
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE",
                "android.permission.INTERNET"
        };
    }

    @Override
    public void initPush(Activity activity) {
        if(_taptapSDKImpl != null){
            _taptapSDKImpl.initPush(activity);
        }
    }

    @Override
    public int getPlatformCode() {
        return AdsResourceIds.AdsColorIds.platformCode;
    }

    @Override
    public JSONObject getUserInfo() {
        // Falls back to the base implementation without a taptap delegate.
        if (_taptapSDKImpl != null) {
            return _taptapSDKImpl.getUserInfo();
        }
        return super.getUserInfo();
    }

    @Override
    public String getOAID() {
        // The rangers delegate, when present, fully replaces the DeviceIdentifier path.
        if(_rangersAppImpl != null){
            return _rangersAppImpl.getOAID();
        }
        if(!_oaidInit) {
            // Registered with the application context, once, on the first call that reaches here.
            DeviceIdentifier.register((Application)_context.getApplicationContext());
            _oaidInit = true;
        }
        return DeviceIdentifier.getOAID(_context);
    }

    @Override
    public String getAppChannel(Context con){
        // Returns the empty string without a GDT delegate.
        String ret = "";
        if(_gdtSDKImpl != null){
            ret = _gdtSDKImpl.getAppChannel(con);
        }
        return ret;
    }

    @Override
    public void setSwitch(String userKey, boolean option){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.setSwitch(userKey, option);
        }
    }

    @Override
    public void setStatus(String json, boolean isCallback){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.setStatus(json, isCallback);
        }
    }

    @Override
    public void setLanguage(int payload){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.setLanguage(payload);
        }
    }

    @Override
    public JSONObject getDeviceInfo() {
        // Returns attribution data from SolarEngineWrapper; getExtraInfo returns the other
        // attribution set.
        return SolarEngineWrapper.getInstance().getUAAttributionData();
    }

    @Override
    public JSONObject getExtraInfo() {
        return SolarEngineWrapper.getInstance().getREAttributionData();
    }

    @Override
    public void setUserData(JSONObject firstEventInfo){
        // Forwards to the tracking wrapper's first-event call.
        SolarEngineWrapper.getInstance().trackFirstEvent(firstEventInfo);
    }

    @Override
    public void saveCache(Context con, String key, String val){
        // Stores a super property through the tracking wrapper.
        SolarEngineWrapper.getInstance().setSuperProperties(con, key, val);
    }

    @Override
    public void clearCache(String deviceUUID){
        // Passes the argument to the tracking wrapper as its channel.
        SolarEngineWrapper.getInstance().setChannel(deviceUUID);
    }

    @Override
    public void updateConfig(JSONObject purchaseInfo){
        // Reports a purchase event.
        SolarEngineWrapper.getInstance().trackPurchaseEvent(purchaseInfo);
    }

    @Override
    public void saveState(JSONObject regInfo){
        // Reports a register event.
        SolarEngineWrapper.getInstance().trackRegisterEvent(regInfo);
    }

    @Override
    public void setGameConfig(JSONObject userInfo){
        // Reports a login event.
        SolarEngineWrapper.getInstance().trackLoginEvent(userInfo);
    }

    @Override
    public void setUserId(String openId){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.setUserId(openId);
        }
    }

    @Override
    public void handleServerMessage(JSONObject orderInfo){
        // Reports an order event.
        SolarEngineWrapper.getInstance().trackOrderEvent(orderInfo);
    }

    @Override
    public void setExtraInfo(JSONObject extData){
        // Reports a custom event.
        SolarEngineWrapper.getInstance().trackCustomEvent(extData);
    }

    @Override
    public void clearUser(){
        // Asks the tracking wrapper to send queued events now.
        SolarEngineWrapper.getInstance().reportEventImmediately();
    }

    @Override
    public String getUserName(){
        // Returns the tracking wrapper's distinct id.
        return SolarEngineWrapper.getInstance().getDistinctId();
    }

    @Override
    public void recordLoginEvent(String userId, String userName, String gameLvl, int authType, String vipId, String regName, int aliasId, boolean isGuest) throws JSONException {
        if(_rangersAppImpl != null) {
            Log.d(logTag, "purchaseRangersAppLog: " + userId);
            _rangersAppImpl.recordLoginEvent(userId, userName, gameLvl, authType, vipId, regName, aliasId, isGuest);
        }
    }

    @Override
    public void login(String userId){
        // Sets the logged-in user id in the tracking wrapper.
        SolarEngineWrapper.getInstance().login(userId);
    }

    @Override
    public String getChannelName(){
        // Returns "" without a rangers delegate; getSdkVersion follows the same rule.
        String ret = "";
        if(_rangersAppImpl != null){
            ret = _rangersAppImpl.getChannelName();
        }
        return ret;
    }

    @Override
    public String getSdkVersion(){
        String ret = "";
        if(_rangersAppImpl != null){
            ret = _rangersAppImpl.getSdkVersion();
        }
        return ret;
    }

    @Override
    public void destroyAll(){
        Log.d(logTag, "startRangersAppLog");
        if(_rangersAppImpl != null){
            _rangersAppImpl.destroyAll();
        }
    }

    @Override
    public String getSessionId(Activity activity){
        // Returns the operator type from the one-key login wrapper.
        return ShanyanLoginWrapper.getInstance().getOperatorType(activity);
    }

    @Override
    public void logout(){
        // Logs the user out of the tracking wrapper.
        SolarEngineWrapper.getInstance().logout();
    }

    @Override
    public void openPayPage(Activity activity, JSONObject ext){
        ChannelSdkHelper.getInstance().openPayPage(activity, ext);
    }

    @Override
    public void showPayResult(Activity activity, String uuId, JSONObject ext){
        ChannelSdkHelper.getInstance().showPayResult(activity, uuId, ext);
    }

    @Override
    public void requestPurchase(Activity con, int amount, int type, String creatureId, JSONObject cashInfo, OrderCallback cb) {
        // Every type other than "quick", including the empty value before any login, goes to
        // WeChat payment.
        if(_sdkType.equals("quick")){

        }else{
            startWechatPay(con, amount, type, creatureId, cashInfo, cb);
        }
    }

    @Override
    public void reportRoleInfo(String cluster, String eventName, String item, int payload, boolean isTest){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.reportRoleInfo(cluster, eventName, item, payload, isTest);
        }
    }

    @Override
    public void setVolume(float audioVolume){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.setVolume(audioVolume);
        }
    }

    @Override
    public void submitRoleInfo(Activity acti, int scene, String title, String desc, String imgUrl, String thumbUrl, String path, String originId, ResultJsonCallback callback){
        // Registers the share callback before the share starts; recordRoleLogin,
        // requestAntiAddiction and queryOrders follow the same pattern.
        WechatWrapper.getInstance().setShareCallback(callback);
        WechatWrapper.getInstance().shareMiniProgram(scene, title, desc, imgUrl, thumbUrl, path, originId);
    }

    @Override
    public void requestAntiAddiction(Activity acti, int scene, String title, String text, ResultJsonCallback callback){
        WechatWrapper.getInstance().setShareCallback(callback);
        WechatWrapper.getInstance().shareImage(scene, title, text);
    }

    @Override
    public void recordLog(String eventName, org.json.JSONObject ext){
    }

    @Override
    public void reportPayment(String cluster, String orderType, String orderId, int orderAmount, String paymentType, String payload, int payloadType, boolean isSuccess){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.reportPayment(cluster, orderType, orderId, orderAmount, paymentType, payload, payloadType, isSuccess);
        }
    }

    @Override
    public void reportError(String cluster, String errorType, String message){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.reportError(cluster, errorType, message);
        }
    }

    @Override
    public void reportRegister(String cluster, String userType, String regType, int authType, boolean isSuccess, String UUID, String regName, boolean isCompleted){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.reportRegister(cluster, userType, regType, authType, isSuccess, UUID, regName, isCompleted);
        }
    }

    @Override
    public void trackEvent(String targetId, JSONObject ext){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.trackEvent(targetId, ext);
        }
    }

    @Override
    public void reportEvent(String cluster, String eventName, String item, int payload, String uploadData, boolean isTest){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.reportEvent(cluster, eventName, item, payload, uploadData, isTest);
        }
    }

    @Override
    public void clearSession(){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.clearSession();
        }
    }

    @Override
    public void setDebug(String interval, boolean isTest){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.setDebug(interval, isTest);
        }
    }

    @Override
    public void setDebugMode(String interval, boolean isTest){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.setDebugMode(interval, isTest);
        }
    }

    @Override
    public void onSdkWindowFocus(Activity activity) {
        // Forwards to the taptap, ace and GDT delegates in that order, skipping any that are null;
        // onSdkPostCreate does the same.
        Log.d(logTag, "onPause");
        if(_taptapSDKImpl != null){
            _taptapSDKImpl.onSdkWindowFocus(activity);
        }
        if(_aceSDKImpl != null){
            _aceSDKImpl.onSdkWindowFocus(activity);
        }
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.onSdkWindowFocus(activity);
        }
    }

    @Override
    public void onSdkPostCreate(Activity activity) {
        Log.d(logTag, "onResume");
        if(_taptapSDKImpl != null){
            _taptapSDKImpl.onSdkPostCreate(activity);
        }
        if(_aceSDKImpl != null){
            _aceSDKImpl.onSdkPostCreate(activity);
        }
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.onSdkPostCreate(activity);
        }
    }

    @Override
    public void onSdkDestroy(Activity activity) {
        _oaidCallback = null;
    }

    @Override
    public void onSdkSuspend(Activity activity) {
        if(_rangersAppImpl != null){
            _rangersAppImpl.onSdkSuspend(activity);
        }
    }

    @Override
    public void onSdkStop(Activity activity) {
        // The base handling runs first; only a taptap login forwards the stop to its delegate.
        super.onSdkStop(activity);
        if(_sdkType.equals("taptap")){
            if(_taptapSDKImpl != null){
                _taptapSDKImpl.onSdkStop(activity);
            }
        }else if(_sdkType.equals("quick")){

        }
    }

    @Override
    public void onActivityStart(Activity activity) {
        if(_taptapSDKImpl != null){
            _taptapSDKImpl.onActivityStart(activity);
        }
    }

    @Override
    public void onSdkBackPressed(Activity activity) {
        if(_taptapSDKImpl != null){
            _taptapSDKImpl.onSdkBackPressed(activity);
        }
    }

    @Override
    public void onSdkEnterGame(Activity activity) {
    }

    @Override
    public void setOrientation(Activity activity, int requestCode, int resultCode) {
    }

    @Override
    public void onSdkRestart(Activity activity) {
        Log.d(logTag, "calralix onCreate");
    }

    @Override
    public void setErrorCallback(StringCallback cb){
        // getOAID runs synchronously here; a non-null value goes to cb.onError at once, otherwise
        // the callback is kept in _oaidCallback.
        cachedOaid = getOAID();
        if(cachedOaid != null){
            cb.onError(cachedOaid);
        }else {
            _oaidCallback = cb;
        }
    }

    @Override
    public void setOption(String key, boolean val){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.setOption(key, val);
        }
    }

    @Override
    public void setChannelCode(String code){
        if(_gdtSDKImpl != null){
            _gdtSDKImpl.setChannelCode(code);
        }
    }

    @Override
    public void setLoginListener(StatusCallback2 callback){
        // Asks ShareTraceWrapper for the install trace and passes the result to the callback.
        ShareTraceWrapper.getInstance().fetchInstallTrace(callback);
    }

    @Override
    public void bindPhone(Activity activity, String phone, String code) throws JSONException {
        if(_taptapSDKImpl != null){
            _taptapSDKImpl.bindPhone(activity, phone, code);
        }
    }

    @Override
    public void setRequestCode(Activity activity, int requestCode) {
        if(_taptapSDKImpl != null){
            _taptapSDKImpl.setRequestCode(activity, requestCode);
        }
    }

    @Override
    public  void startPayment(Activity activity, String orderId, String itemId, int cost, int ebi, String params){
        super.startPayment(activity, orderId, itemId, cost, ebi, params);
    }

    @Override
    public void reportRoleLevel(Activity activity, String openId, String accountName, int accountType, int serverId, String extra, boolean isNewUser) {
        // The base handling runs first, then each existing delegate gets the role data in its own
        // form.
        super.reportRoleLevel(activity, openId, accountName, accountType, serverId, extra, isNewUser);
        if(_aceSDKImpl != null){
            try {
                JSONObject accountInfo = new JSONObject();
                // The ace delegate receives accountType 99 and the openId through verifyRealName
                // with no callback.
                accountInfo.put("accountType", 99);
                accountInfo.put("openId", openId);
                _aceSDKImpl.verifyRealName(activity, accountInfo, null);
            }catch(JSONException e){
                Log.e(logTag, e.getLocalizedMessage(), e);
            }
        }
        if(_taptapSDKImpl != null){
            try {
                JSONObject userExt = new JSONObject();
                // A returning user sends {"has_user":true}, a new user an empty object; the openId
                // is passed to recordLog in the event-name position.
                if(!isNewUser){
                    userExt.put("has_user", true);
                    Log.e(logTag, "setUserId->has_user true");
                }
                _taptapSDKImpl.recordLog(openId, userExt);
            }catch(JSONException e){
                Log.e(logTag, e.getLocalizedMessage(), e);
            }
        }
    }

    @Override
    public void showAd(Activity activity, final ExitCallback newCb){
        try {
            // Runs only after queryPayState has stored the first-run flag, so it repeats the
            // delegate call on later starts; any exception is logged and nothing else happens.
            if(!StringUtil.isEmpty(getPrefsValue(activity, "sdkinit", "isFirstInit"))) {

                if( _taptapSDKImpl != null ) {
                    _taptapSDKImpl.queryPayState(activity, newCb);
                }
                Log.e(logTag, "taptap init again!");
            }
        }catch(Exception ex){
            Log.e(logTag, ex.getLocalizedMessage(), ex);
        }
    }

    @Override
    public void showLoginDialog(final Activity con, String title, String desc, int cashA, int cashB, String point3) {
        super.showLoginDialog(con, title, desc, cashA, cashB, point3);
    }

    public void startWechatPay(final Activity activity, final int amount, final int type, final String creatureId, JSONObject cashInfo, final OrderCallback callback){
        try {
            // "channelOrderId" holds a JSON string that is parsed again; a missing key or an
            // unparsable string throws JSONException, no payment starts, and the caller gets
            // onError("").
            String orderStr = cashInfo.getString("channelOrderId");
            final String itemName = cashInfo.getString("productName");
            JSONObject jOrder = new JSONObject(orderStr);
            String partnerId = jOrder.getString("partnerid");
            String prepayId = jOrder.getString("prepayid");
            String packageValue = jOrder.getString("package");
            String nonceStr = jOrder.getString("noncestr");
            String timestamp = jOrder.getString("timestamp");
            String sign = jOrder.getString("sign");
            final String orderId = cashInfo.getString("orderId");
            // Registered before payWithWechat so that the payment result reaches this callback.
            WechatWrapper.getInstance().setPayCallback(new OrderCallback() {
                @Override
                public void onOrder(PayParams info) {
                    // The caller receives a new PayParams carrying only productId set to
                    // creatureId; the wrapper's info is not passed on.
                    PayParams result = new PayParams();
                    result.productId = creatureId;
                    callback.onOrder(result);

                    try {
                        JSONObject jExt = new JSONObject();
                        jExt.put("orderId", orderId);
                        jExt.put("productName", itemName);
                        // The delegate gets orderId, productName and the amount as "money", for
                        // example {"orderId":"A1","productName":"Gems","money":600}.
                        jExt.put("money", amount);
                        if (_taptapSDKImpl != null) {
                            _taptapSDKImpl.setServerInfo(jExt);
                        }
                    }catch(JSONException e){
                        Log.e(logTag, e.getLocalizedMessage(), e);
                    }
                }

                @Override
                public void onError(String result) {
                    callback.onError(result);
                }
            });
            WechatWrapper.getInstance().payWithWechat(partnerId, prepayId, packageValue, nonceStr, timestamp, sign);
        }catch(JSONException e){
            Log.e(logTag, e.getLocalizedMessage(), e);
            callback.onError("");
        }
    }

    @Override
    public void recordRoleLogin(final Activity acti, int scene, String title, String desc, String imgUrl, ResultJsonCallback callback){
        WechatWrapper.getInstance().setShareCallback(callback);
        WechatWrapper.getInstance().shareWebpage(scene, title, desc, imgUrl);
    }

    public void initAce(Activity con){
        // Called from queryPayState; does nothing without an ace delegate.
        if(_aceSDKImpl != null){
            _aceSDKImpl.initLog(con);
        }
    }

    @Override
    public void setProxyHost(String uid){
        // Forwards the uid to the rangers delegate; setBooleanConfig and setSoundEnabled forward
        // the same way.
        if(_rangersAppImpl != null){
            Log.d(logTag, "setCurrentUserIDRangersAppLog： "+uid);
            _rangersAppImpl.setProxyHost(uid);
        }
    }

    @Override
    public void setBooleanConfig(String uid, boolean val){
        if(_rangersAppImpl != null){
            Log.d(logTag, "loginRangersAppLog: "+uid);
            _rangersAppImpl.setBooleanConfig(uid, val);
        }
    }

    @Override
    public void setSoundEnabled(String uid, boolean val) throws JSONException {
        if(_rangersAppImpl != null) {
            Log.d(logTag, "registerRangersAppLog: " + uid);
            _rangersAppImpl.setSoundEnabled(uid, val);
        }
    }

    @Override
    public void setRewardCallback(Activity activity, final ResultCallback cb){
        if( _taptapSDKImpl != null ) {
            _taptapSDKImpl.setRewardCallback(activity, cb);
        }
    }

    @Override
    public void queryOrders(final Activity acti, String orderStr, final String prodId, final ResultJsonCallback callback){
        WechatWrapper.getInstance().setShareCallback(callback);
        // The share callback slot also receives the mini-program open result.
        WechatWrapper.getInstance().openMiniProgram(orderStr, prodId);
    }

    // Only checks that the fields each event type needs are present
    @Override
    public void reportUserAction(Activity activity, int eventType, JSONObject params){
        // A missing field is only logged, and event types other than the three listed are not
        // checked; getDouble also accepts a numeric string such as "6".
        try {
            if(eventType == EventType.EVENT_REGISTER){
                params.getString("accountId");
            }else if(eventType == EventType.EVENT_LOGIN){
                params.getString("accountId");
            }else if(eventType == EventType.EVENT_PURCHASE){
                params.getString("orderId");
                params.getString("currency");
                params.getDouble("amount");
            }
        }catch(JSONException e){
            Log.e(logTag, e.toString(), e);
        }
    }

}
