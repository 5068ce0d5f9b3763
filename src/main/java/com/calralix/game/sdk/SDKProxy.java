/*
 * Routes game calls to two plugins chosen at run time from the app's manifest meta-data: a
 * GameSdkApi held in sdkImpl and an SdkPlugin advertise implementation held in advertiseImpl. Both
 * are created by reflection the first time a loading entry point such as initApplication,
 * setLoginListener, attachBaseContext or preloadAdvertise needs them, then kept in the single
 * shared instance. Most public methods forward one call to a plugin method, often of a different
 * name, and do nothing or return a fixed fallback when that plugin is absent. onSplashStart adds a
 * throttled permission request before queryPayState.
 */
package com.calralix.game.sdk;

import permissions.PermissionCallback;
import permissions.PermissionManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.calralix.game.sdkcommon.ActionCallback;
import com.calralix.game.sdkcommon.ApplicationInitializer;
import com.calralix.game.sdkcommon.BoolJsonCallback;
import com.calralix.game.sdkcommon.CloseCallback;
import com.calralix.game.sdkcommon.ExitCallback;
import com.calralix.game.sdkcommon.GameSdkApi;
import com.calralix.game.sdkcommon.GameSdkBase;
import com.calralix.game.sdkcommon.JsonCallback;
import com.calralix.game.sdkcommon.JsonCallback2;
import com.calralix.game.sdkcommon.JsonResultCallback;
import com.calralix.game.sdkcommon.JsonResultListener;
import com.calralix.game.sdkcommon.LifecycleCallback;
import com.calralix.game.sdkcommon.ListCallback;
import com.calralix.game.sdkcommon.OrderCallback;
import com.calralix.game.sdkcommon.PayCallback;
import com.calralix.game.sdkcommon.ProductCallback;
import com.calralix.game.sdkcommon.ResultCallback;
import com.calralix.game.sdkcommon.ResultJsonCallback;
import com.calralix.game.sdkcommon.SdkPlugin;
import com.calralix.game.sdkcommon.StatusCallback;
import com.calralix.game.sdkcommon.StatusCallback2;
import com.calralix.game.sdkcommon.StringCallback;
import com.calralix.game.sdkcommon.TextCallback;
import com.calralix.game.sdkcommon.UserCallback;
import com.calralix.game.utils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApplicationInitializer through initApplication, which loads both plugins and reads
 * extra manifest keys. Callers otherwise reach the one instance through getInstance.
 */
public class SDKProxy implements ApplicationInitializer{
    /**
     * Created on the first getInstance call and never replaced.
     */
    private static SDKProxy instance = null;
    /**
     * Null until loadAdvertiseImpl instantiates a class for the manifest's ads type. It is
     * package-visible because PreloadTask and PreloadPermissionCallback call it directly.
     */
    SdkPlugin advertiseImpl = null;
    /**
     * Cleared only when loadSdkImpl falls back to GameSdk after the configured class could not be
     * created. Nothing sets it back to true.
     */
    private boolean initAllowed = true;
    /**
     * Log tag, also used by the preload helpers.
     */
    String tag = "SDKProxy";
    /**
     * Exit callback handed to queryPayState and showAd. It is set by the first setLoginListener
     * call that passes a non-null value.
     */
    private ExitCallback sdkCallback = null;
    /**
     * Read only when loadSdkImpl passes it to restoreState, so it reaches the plugin only if
     * setSavedBundle runs before the plugin is loaded.
     */
    private Bundle savedBundle = null;
    /**
     * Null until loadSdkImpl runs. After a reflection failure it holds a GameSdk instance instead
     * of the configured class.
     */
    private GameSdkApi sdkImpl = null;


    /**
     * Picks the advertise plugin class from the manifest meta-data and creates it by reflection.
     * The adsType key overrides sdkType unless it is missing or equals "default". For example,
     * sdkType A with adsType "default" selects by A, while sdkType A with adsType B selects by B.
     * A value outside the list leaves advertiseImpl null, as does any failure to create the class.
     * A created plugin receives initContext before the method returns.
     */
    private void loadAdvertiseImpl(Context context) {
        String clsName = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String sdkType = bundle.getString("sdkType");
            String adsType = bundle.getString("adsType");
            if(adsType!=null && adsType.equals("default")==false){
                sdkType = adsType;
            }

            // Matching is exact and case-sensitive. The same sdkType can name a different package
            // here than in loadSdkImpl, and some values appear in only one of the two lists.
            if (sdkType != null) {
                if( sdkType.equals("XfMultilan") ) {
                    clsName = "com.calralix.sdks.upltv.AdvertiseImpl";
                }else if( sdkType.equals("MoreFun") ) {
                    clsName = "com.calralix.sdks.morefun.AdvertiseImpl";
                }else if( sdkType.equals("XianFeng") ) {
                    clsName = "com.calralix.sdks.buads.AdvertiseImpl";
                }else if( sdkType.equals("Calralix") ) {
                    clsName = "com.calralix.sdks.calralix.AdvertiseImpl";
                }else if( sdkType.equals("Ohayoo") ) {
                    clsName = "com.calralix.sdks.ohayoo.AdvertiseImpl";
                }else if( sdkType.equals("CalralixAbroad") ) {
                    clsName = "com.calralix.sdks.adtiming.AdvertiseImpl";
                }else if( sdkType.equals("ad4399") ) {
                    clsName = "com.calralix.sdks.ad4399.AdvertiseImpl";
                }else if( sdkType.equals("GroMore") ) {
                    clsName = "com.calralix.sdks.gromore.AdvertiseImpl";
                }else if( sdkType.equals("Taptap") ) {
                    clsName = "com.calralix.sdks.taptap.AdvertiseImpl";
                }else if( sdkType.equals("AppLovin") ) {
                    clsName = "com.calralix.sdks.applovin.AdvertiseImpl";
                }else if( sdkType.equals("DouYing") ) {
                    clsName = "com.calralix.sdks.douying.AdvertiseImpl";
                }else if( sdkType.equals("DMDouYing") ) {
                    clsName = "com.calralix.sdks.dmdy.AdvertiseImpl";
                }else if( sdkType.equals("Tobid") ) {
                    clsName = "com.calralix.sdks.tobid.AdvertiseImpl";
                }else if( sdkType.equals("Dirichlet") ) {
                    clsName = "com.calralix.sdks.taptap.DirichletAdvertiseImpl";
                }
            }

            // Logs the value after the adsType override, under the adsType label.
            Logger.debug(tag, "genAdvertiseImpl------>adsType:" + sdkType + ", clsName:" + clsName);
            if(clsName!=null) {
                Logger.info(tag, String.format("advertise implementation is %s", clsName));
                try {
                    // Class.newInstance needs an accessible no-argument constructor. A missing
                    // class, a failing constructor or a class that is not an SdkPlugin all land in
                    // the catch and leave no plugin.
                    advertiseImpl = (SdkPlugin) Class.forName(clsName).newInstance();
                }catch( Exception e) {
                    Logger.exception(tag, e);
                    advertiseImpl = null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.exception(tag, e);
            advertiseImpl = null;
        } finally{
            // The finally block runs on every exit, so initContext is called whenever a plugin
            // object exists, whichever branch produced it.
            if(advertiseImpl!=null) {
                advertiseImpl.initContext(context);
            }
        }
    }

    /**
     * Chooses and creates the GameSdkApi implementation from the sdkType key alone. The resulting
     * instance is published as GameSdkBase.sdkListener, and this proxy becomes
     * GameSdkBase.payListener. The plugin then receives initSdkConfig and, after it, restoreState
     * with the saved bundle, in that order.
     */
    private void loadSdkImpl(Context context){
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String sdkType = bundle.getString("sdkType");

            // Default used whenever sdkType is absent or matches none of the branches below.
            String impl = "com.calralix.game.sdk.GameSdk";
            if (sdkType != null) {
              if( sdkType.equals("XianFeng") ){
                impl = "com.calralix.sdks.xianfeng.SDKImpl";
              } else if( sdkType.equals("MoreFun") ){
                impl = "com.calralix.sdks.morefun.SDKImpl";
              } else if( sdkType.equals("XfTencent") ){
                impl = "com.calralix.sdks.xftencent.SDKImpl";
              } else if( sdkType.equals("XfTencentTcg") ){
                impl = "com.calralix.sdks.xftencenttcg.SDKImpl";
              } else if( sdkType.equals("YSDK") ){
                impl = "com.calralix.sdks.ysdk.SDKImpl";
              } else if( sdkType.equals("XfMultilan") ){
                impl = "com.calralix.sdks.xfmultilan.SDKImpl";
              } else if( sdkType.equals("Calralix") ){
                impl = "com.calralix.sdks.calralix.SDKImpl";
              } else if( sdkType.equals("Ohayoo") ){
                impl = "com.calralix.sdks.ohayoo.SDKImpl";
              } else if( sdkType.equals("CalralixAbroad") ){
                impl = "com.calralix.sdks.openewabroad.SDKImpl";
              } else if( sdkType.equals("QianGuo") ){
                impl = "com.calralix.sdks.qianguo.SDKImpl";
              } else if( sdkType.equals("DaMeng") ){
                impl = "com.calralix.sdks.dameng.SDKImpl";
              } else if( sdkType.equals("DMOversea") ){
                impl = "com.calralix.sdks.dmoversea.SDKImpl";
              } else if( sdkType.equals("DouYing") ){
                impl = "com.calralix.sdks.douying.XFSDKImpl";
              } else if( sdkType.equals("TFZ") ){
                impl = "com.calralix.sdks.tfz.SDKImpl";
              } else if( sdkType.equals("DMDY") ){
                impl = "com.calralix.sdks.dmdy.SDKImpl";
              }
            }

            // If the class cannot be loaded, created or cast, the proxy still gets a GameSdk but
            // marks initialization as not allowed for isInitAllowed.
            try {
                Class<?> implClass = Class.forName(impl);
                Logger.info(tag, "sdk impl class = " + impl);
                sdkImpl = (GameSdkApi) implClass.newInstance();
            }catch(Exception e){
                Logger.exception(tag, e);
                sdkImpl = new GameSdk();
                initAllowed = false;
            } finally {
                // The finally block runs after both the normal path and the fallback, so the
                // static listeners point at whichever instance ended up in sdkImpl.
                GameSdkBase.sdkListener = sdkImpl;
                GameSdkBase.payListener = this;
                sdkImpl.initSdkConfig(context);
                // restoreState receives null when no bundle was saved beforehand.
                sdkImpl.restoreState(getSavedBundle());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(tag, "sdk type meta not found");
        }
    }

    /**
     * Lazily creates the shared proxy. No plugins are loaded here.
     */
    public static SDKProxy getInstance() {
        if (instance == null) {
            instance = new SDKProxy();
        }
        return instance;
    }

    /**
     * Runs the plugin's verifyRealName on the activity's main looper. With no plugin loaded,
     * nothing is posted and the callback is never called.
     */
    public void showAdvertise(final Activity activity, final Object args, final PayCallback callback) {
        if (sdkImpl!=null) {
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sdkImpl.verifyRealName(activity, args, callback);
                }
            });
        }
    }

    /**
     * Loads the advertise plugin on first use and returns quietly, without calling back, if none
     * could be created. The actual work, including any permission request, is posted to the main
     * thread as a PreloadTask.
     */
    public void preloadAdvertise(final Activity activity, final JSONObject params, final StatusCallback callback) {
        if(advertiseImpl==null) {
            loadAdvertiseImpl(activity);
        }
        if (advertiseImpl==null) {
            return ;
        }

        Handler handler = new Handler(activity.getMainLooper());
        handler.post(new PreloadTask(this, activity, params, callback));
    }

    /**
     * Without an advertise plugin, the caller is answered at once with onCode(false, 0) rather
     * than left waiting.
     */
    public void isAdsReady(String adsId, StatusCallback callback) {
        if( advertiseImpl!=null ) {
            advertiseImpl.requestPay(adsId, callback);
        }else{
            callback.onCode(false, 0);
        }
    }

    /**
     * Same fallback pattern: no plugin means an immediate onFinish(false).
     */
    public void showRewardAds(String adsId, StatusCallback callback) {
        if( advertiseImpl!=null ) {
            advertiseImpl.requestLogin(adsId, callback);
        }else{
            callback.onFinish(false);
        }
    }

    /**
     * Returns the plugin's own initApplication result, or false when no advertise class could be
     * loaded for the application context.
     */
    public boolean initAdvertise(Application application) {
        if(advertiseImpl==null) {
            loadAdvertiseImpl(application);
        }
        if(advertiseImpl!=null) {
            return advertiseImpl.initApplication(application);
        }
        return false;
    }

    /**
     * Like most forwarding methods here, this does nothing until sdkImpl is loaded, and the
     * arguments pass through unchanged in the same order.
     */
    public void reportEvent(String s1, String s2, String s3, int i, String s4, boolean z) {
        if(sdkImpl!=null) {
            sdkImpl.reportEvent(s1, s2, s3, i, s4, z);
        }
    }

    public void setDebugLog(String s, boolean z) {
        if(sdkImpl!=null) {
            sdkImpl.setOption(s, z);
        }
    }

    public void statisticByName(Activity activity, String name, JSONObject param) {
        if(sdkImpl!=null) {
            sdkImpl.showAnnouncement(activity, name, param);
        }
    }

    /**
     * The channel goes to the advertise plugin, not to sdkImpl, and is silently ignored before
     * that plugin is loaded.
     */
    public void setChannel(String channel) {
        if(advertiseImpl!=null) {
            advertiseImpl.setChannel(channel);
        }
    }

    /**
     * The consumer is handed to the plugin's setErrorCallback. Nothing is returned here.
     */
    public void getPushCid(StringCallback consumer) {
        if(sdkImpl!=null) {
            sdkImpl.setErrorCallback(consumer);
        }
    }

    public void exitGame(Activity activity, LifecycleCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.setAdCallback(activity, callback);
        }
    }

    public void xhLogin(Activity activity, String userId) {
        if(sdkImpl!=null) {
            sdkImpl.showToast(activity, userId);
        }
    }

    public void setConfig(String s, boolean z) {
        if(sdkImpl!=null) {
            sdkImpl.setDebug(s, z);
        }
    }

    public void setUserAgreement(String s) {
        if(sdkImpl!=null) {
            sdkImpl.setChannelCode(s);
        }
    }

    public void loginRangersAppLog(String type, boolean isSuccess) {
        if(sdkImpl!=null) {
            sdkImpl.setBooleanConfig(type, isSuccess);
        }
    }

    public void seLogin(final String accountId) {
        if( sdkImpl!=null ) {
           sdkImpl.login(accountId);
        }
    }

    public void xhRegister(Activity activity, String channel, boolean isSuccess, String userId) {
        if(sdkImpl!=null) {
            sdkImpl.openWebPage(activity, channel, isSuccess, userId);
        }
    }

    /**
     * Declares JSONException for the plugin call, which the proxy does not catch.
     */
    public void registerRangersAppLog(String type, boolean isSuccess) throws JSONException {
        if(sdkImpl!=null) {
            sdkImpl.setSoundEnabled(type, isSuccess);
        }
    }

    public void openLoginAuth(Activity activity, BoolJsonCallback authCallback, BoolJsonCallback loginStatusCallback) {
        if(sdkImpl!=null) {
            sdkImpl.registerPayCallbacks(activity, authCallback, loginStatusCallback);
        }
    }

    public void loginGDTAction(String type, boolean isSuccess) {
        if(sdkImpl!=null) {
            sdkImpl.setStatus(type, isSuccess);
        }
    }

    public void setEnabled(String s, boolean z) {
        if(sdkImpl!=null) {
            sdkImpl.setDebugMode(s, z);
        }
    }

    /**
     * Only the key is forwarded. Returns an empty string when no plugin is loaded.
     */
    public String getSDKInfo(Activity activity, String key) {
        if(sdkImpl!=null) {
            return sdkImpl.getSDKInfo(key);
        }
        return "";
    }

    /**
     * Returns null, not an empty object, before sdkImpl is loaded, so callers must check.
     */
    public JSONObject getConfigJson() {
        if(sdkImpl!=null) {
            return sdkImpl.getExtraInfo();
        }
        return null;
    }

    public void seReportEventImmediately() {
        if(sdkImpl!=null) {
            sdkImpl.clearUser();
        }
    }

    /**
     * Returns false before the plugin is loaded, otherwise whatever the plugin's onActivityResult
     * reports.
     */
    public  boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if(sdkImpl!=null) {
            return sdkImpl.onActivityResult(activity, requestCode, resultCode, data);
        }
        return false;
    }

    public void seTrack(JSONObject args) {
        if(sdkImpl!=null) {
            sdkImpl.setExtraInfo(args);
        }
    }

    /**
     * Empty-string fallback, matching the other String getters in this class.
     */
    public  String getOaid() {
        if(sdkImpl!=null) {
            return sdkImpl.getOAID();
        }
        return "";
    }

    public  String getUserId(Activity activity) {
        if(sdkImpl!=null) {
            return sdkImpl.getUserToken(activity);
        }
        return "";
    }

    /**
     * Loads sdkImpl if needed, then posts onSdkLowMemory to the main thread. The runnable reads
     * sdkImpl when it runs, not when it is posted.
     */
    public  void postInit(final Activity activity) {
        if(sdkImpl==null) {
            loadSdkImpl(activity);
        }
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                sdkImpl.onSdkLowMemory(activity);
            }
        });
    }

    /**
     * Does not load the plugin itself, so sdkImpl must already be set by an earlier entry point
     * such as attachBaseContext, postInit or initApplication before the posted runnable runs.
     */
    public void initMoment(final Activity activity, final ResultCallback callback) {
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                sdkImpl.setRewardCallback(activity, callback);
            }
        });
    }

    public JSONObject getUserInfoJson() {
        if(sdkImpl!=null) {
            return sdkImpl.getDeviceInfo();
        }
        return null;
    }

    public  String getSdkVersion() {
        if(sdkImpl!=null) {
            return sdkImpl.getSdkVersion();
        }
        return "";
    }

    /**
     * Must be called before the first plugin load for the bundle to be restored; see loadSdkImpl.
     */
    public void setSavedBundle(Bundle bundle) {
        this.savedBundle = bundle;
    }

    public Bundle getSavedBundle() {
        return this.savedBundle;
    }

    /**
     * The StatusCallback2 is registered through the plugin's setLoginListener. Nothing is called
     * back here.
     */
    public void shareTrace(StatusCallback2 callback) {
        if(sdkImpl!=null) {
            sdkImpl.setLoginListener(callback);
        }
    }

    public void seSetChannel(String channel) {
        if(sdkImpl!=null) {
            sdkImpl.clearCache(channel);
        }
    }

    /**
     * Loads sdkImpl on demand and returns the plugin's requestAction result directly.
     */
    public  boolean initSdkWithCallback(final Activity activity,ActionCallback callback) {
        if(sdkImpl==null) {
            loadSdkImpl(activity);
        }

        return sdkImpl.requestAction(activity,callback);
    }

    /**
     * Wires both plugins to the activity, then either asks for the SDK's required permissions or
     * goes straight to queryPayState with the callback from setLoginListener. Each path that
     * finishes normally leads to queryPayState, either now or once the permission callback fires.
     * Any exception is logged at debug level and ends the method, so queryPayState is not reached
     * on that path.
     */
    public void onSplashStart(final Activity activity) {
        try {
            if(sdkImpl!=null) {
                sdkImpl.initApplication(activity.getApplication());
            }
            if(advertiseImpl!=null) {
                advertiseImpl.attachContext(activity);
            }
            // A null or empty list means no permission step at all.
            String[] permissionList = sdkImpl.getRequiredPermissions();
            if(permissionList!=null && permissionList.length>0){
                Logger.debug(tag, "Grant permission before!");

                // The stored timestamp uses this pattern in the default locale and time zone, with
                // second precision. The same formatter both writes and parses it.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                boolean needToGrantPermission = true;
                PermissionManager pManager = PermissionManager.getInstance();
                // The preference file "permission" holds the time of the last request under
                // "lastGrantTime". A missing or empty value forces a request.
                String strLastGrantTime = pManager.readPreference(activity, "permission", "lastGrantTime");
                // Skip the permission request when it was last made within a day
                if(strLastGrantTime!=null && !strLastGrantTime.isEmpty()){
                    Logger.debug(tag, "strLastGrantTime: " + strLastGrantTime);

                    Date lastGrantTime = formatter.parse(strLastGrantTime);
                    Date curTime = new Date();
                    // The window is 24*60*60*1000 = 86,400,000 ms and inclusive. A request made 23
                    // hours ago gives 82,800,000 and is skipped; one made 25 hours ago gives
                    // 90,000,000 and is repeated. A stored time later than now yields a negative
                    // difference and also counts as recent.
                    if(curTime.getTime()-lastGrantTime.getTime()<=24*60*60*1000){
                        needToGrantPermission = false;
                        Logger.debug(tag, "now - strLastGrantTime < 24");
                    }
                }

                if(needToGrantPermission) {
                    Logger.debug(tag, "Grant permission!");
                    // Grant and denial both continue to queryPayState, so startup does not depend
                    // on the user's answer. The callback id comes from getPlatformCode.
                    PermissionManager.getInstance().buildRequest(permissionList).setCallback(new PermissionCallback() {
                        @Override
                        public void onDenied() {
                            // Keeps whatever the base PermissionCallback does before continuing.
                            super.onDenied();

                            sdkImpl.queryPayState(activity, sdkCallback);
                        }

                        @Override
                        public void onGranted() {
                            super.onGranted();

                            sdkImpl.queryPayState(activity, sdkCallback);
                        }
                    }).setCallbackId(sdkImpl.getPlatformCode()).request();

                    // The time is recorded when the request is issued, not when the user answers,
                    // so the 24-hour window starts even if no answer ever arrives.
                    Map<String, String> updateField = new HashMap<String, String>();
                    updateField.put("lastGrantTime", formatter.format(new Date()));
                    pManager.writePreferences(activity, "permission", updateField);
                }else {
                    // A recent request means skipping the prompt and continuing as if it had been
                    // answered.
                    sdkImpl.queryPayState(activity, sdkCallback);
                }
            }else {
                sdkImpl.queryPayState(activity, sdkCallback);
            }
        }catch(Exception e){
            // Only the message is logged, so a failure here leaves no stack trace.
            Logger.debug(tag, e.getLocalizedMessage());
        }
    }

    public void seTrackAppLogin(JSONObject extraInfo) {
        if(sdkImpl!=null) {
            sdkImpl.setGameConfig(extraInfo);
        }
    }

    /**
     * Returns the plugin's isSupported result, or false when no plugin is loaded.
     */
    public boolean isTourist(Activity activity) {
        if(sdkImpl!=null) {
            return sdkImpl.isSupported(activity);
        }
        return false;
    }

    /**
     * One of the lazy-loading entry points: unlike most methods, it creates sdkImpl first, then
     * calls initWithActivity on it.
     */
    public void attachBaseContext(Activity activity, Context context) {
        if(sdkImpl==null) {
            loadSdkImpl(activity);
        }
        sdkImpl.initWithActivity(activity, context);
    }

    /**
     * Application-level counterpart of attachBaseContext. It loads sdkImpl from the application
     * context.
     */
    public void attachApplicationContext(Application application, Context context) {
        if(sdkImpl==null) {
            loadSdkImpl(application);
        }
        sdkImpl.initWithContext(application, context);
    }

    public void onTrimMemory(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkTerminate(activity);
        }
    }

    public void onRestart(Activity activity){
        if(sdkImpl!=null) {
            sdkImpl.onSdkRestart(activity);
        }
    }

    public void clearScripCache(Activity activity){
        if(sdkImpl!=null) {
            sdkImpl.onSdkResume(activity);
        }
    }

    public void initMomentScene(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkBackground(activity);
        }
    }

    /**
     * Notifies sdkImpl before the advertise plugin. Each is skipped independently when absent.
     */
    public void onActivityCreate(Activity activity) {
        if(sdkImpl!=null){
            sdkImpl.onSdkCreate(activity);
        }

        if(advertiseImpl!=null){
            advertiseImpl.onActivityCreate(activity);
        }
    }

    /**
     * Same order as onActivityCreate: game SDK first, then the advertise plugin's
     * onActivityResume.
     */
    public void onAppResume(Activity activity) {
        if(sdkImpl!=null){
            sdkImpl.onSdkWindowFocus(activity);
        }

        if(advertiseImpl!=null){
            advertiseImpl.onActivityResume(activity);
        }
    }

    /**
     * Only the advertise plugin is told. sdkImpl gets no call here.
     */
    public void onAdClose(Activity activity) {
        if(advertiseImpl!=null) {
            advertiseImpl.onActivityPause(activity);
        }
    }

    public void onAppPause(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkEnterGame(activity);
        }
    }

    public void openMoment(Activity activity){
        if(sdkImpl!=null) {
            sdkImpl.initPush(activity);
        }
    }

    public void openAppComment(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkPostResume(activity);
        }
    }

    public void onAppBackground(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkPreDestroy(activity);
        }
    }

    public void fetchMomentNotification(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onActivityStart(activity);
        }
    }

    /**
     * Loads sdkImpl if needed and catches any exception from the plugin, so a failing handler is
     * logged instead of propagating into the activity's permission callback.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if(sdkImpl==null) {
            loadSdkImpl(activity);
        }
        try {
            sdkImpl.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }catch(Exception e){
            Logger.exception(tag, e);
        }
    }

    public void onPause(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkFinish(activity);
        }
    }

    public void onStop(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkPause(activity);
        }
    }

    /**
     * Same two-plugin order as onActivityCreate: sdkImpl first, then the advertise plugin's
     * onActivityDestroy.
     */
    public void onGameDestroy(Activity activity) {
        if(sdkImpl!=null){
            sdkImpl.onSdkPostCreate(activity);
        }

        if(advertiseImpl!=null){
            advertiseImpl.onActivityDestroy(activity);
        }
    }

    public void onApplicationExit(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkStop(activity);
        }
    }

    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkSaveState(activity, bundle);
        }
    }

    public void onCreateState(Activity activity, Bundle bundle) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkCreateState(activity, bundle);
        }
    }

    public void onBackPressed(Activity activity){
        if(sdkImpl!=null) {
            sdkImpl.onSdkSuspend(activity);
        }
    }

    /**
     * Passes the callback stored by setLoginListener, which is null if that method has not yet
     * been called with one.
     */
    public void openAccountCenter(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.showAd(activity, sdkCallback);
        }
    }

    /**
     * Loads both plugins if needed and stores the callback only while none is stored yet. A second
     * non-null callback is ignored, while a null argument leaves the slot open for a later call.
     */
    public void setLoginListener(final Activity activity, final ExitCallback callback) {
        if(sdkImpl==null) {
            loadSdkImpl(activity);
        }
        if(advertiseImpl==null) {
            loadAdvertiseImpl(activity);
        }

        if(sdkCallback == null) {
            sdkCallback = callback;
        }
    }

    public void onCreateRole(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkHide(activity);
        }
    }

    /**
     * Thirteen arguments pass through positionally, so submitExtendedData must keep the same
     * order.
     */
    public void xhPay(Activity activity, String channel, String userId, String tradeNo, int amount, String type, String contentId, String name, String serverId, String serverName, String roleId, String roleName, int roleLevel) {
        if(sdkImpl!=null) {
            sdkImpl.submitExtendedData(activity, channel, userId, tradeNo, amount, type, contentId, name, serverId, serverName, roleId, roleName, roleLevel);
        }
    }

    public void onConfigChanged(Activity activity, Configuration configuration) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkConfigChanged(activity, configuration);
        }
    }

    public void handleIntent(Activity activity, Intent intent) {
        if(sdkImpl!=null) {
            sdkImpl.handleIntent(activity, intent);
        }
    }

    public void onIntentChanged(Activity activity, Intent intent) {
        if(sdkImpl!=null) {
            sdkImpl.dispatchIntent(activity, intent);
        }
    }

    public void openAppCommentWithCallback(Activity activity, JsonResultListener jsonResultListener) {
        if(sdkImpl!=null) {
            sdkImpl.fetchShareInfo(activity, jsonResultListener);
        }
    }

    public void setPushSilentTime(Activity activity, int begin, int duration) {
    }

    public void openAdCenter(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.showFloatWindow(activity);
        }
    }

    /**
     * Declares JSONException for the plugin call, which the proxy does not catch.
     */
    public void purchaseRangersAppLog(String type, String name, String contentId, int number, String channel, String currency, int amount, boolean isSuccess) throws JSONException {
        if(sdkImpl!=null) {
            sdkImpl.recordLoginEvent(type, name, contentId, number, channel, currency, amount, isSuccess);
        }
    }

    public void purchaseGDTAction(String type, String name, String contentId, int number, String channel, String currency, int amount, boolean isSuccess) {
        if(sdkImpl!=null) {
            sdkImpl.reportPayment(type, name, contentId, number, channel, currency, amount, isSuccess);
        }
    }

    /**
     * Loads both plugins from the application context, then reads two optional manifest keys. Only
     * when GDT_APPID and GDT_SECRET both yield non-empty strings does it ask sdkImpl for the app
     * channel, which it just logs.
     */
    @Override
    public void initApplication(Application application) {
        if(sdkImpl==null) {
            loadSdkImpl(application);
        }
        if(advertiseImpl==null) {
            loadAdvertiseImpl(application);
        }

        try {
            PackageManager pm = application.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            String gdtAppId = "";
            if(bundle.containsKey("GDT_APPID"))
            {
                // Bundle.getInt returns 0 when the value is not stored as an int, so a present key
                // yields at least "0". An id of 12345 becomes the string "12345".
                int iAppId = bundle.getInt("GDT_APPID");
                gdtAppId += iAppId;
            }

            String gdtSecret = "";
            if(bundle.containsKey("GDT_SECRET"))
            {
                gdtSecret = bundle.getString("GDT_SECRET");
            }

            Log.e(tag, "gdtAppId: " + gdtAppId);

            if(!gdtAppId.isEmpty() && !gdtSecret.isEmpty()){
                String channel = sdkImpl.getAppChannel(application);
                Log.d(tag, "onAppCreate channel: " + channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only logs, since both plugins were already loaded above.
            Log.e(tag, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Null fallback before loading, like getConfigJson.
     */
    public JSONObject getUserInfo(Activity activity) {
        if(sdkImpl!=null) {
            return sdkImpl.getUserInfo();
        }
        return null;
    }

    /**
     * Same lookup initApplication uses for its channel log. Returns an empty string when no plugin
     * is loaded.
     */
    public String getChannelId(Context context) {
        if(sdkImpl!=null) {
            return sdkImpl.getAppChannel(context);
        }
        return "";
    }

    public void queryOrder(Activity activity, JSONObject json, ResultJsonCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.requestSubscribe(activity, json, callback);
        }
    }

    public void requestLogin(Activity activity, ProductCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.bindAccount(activity, callback);
        }
    }

    public void openReviewPage(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.openReview();
        }
    }

    public void requestAd(Activity activity, String userId, String roleId, TextCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.loginWithHandler(activity, userId, roleId, callback);
        }
    }

    public String seGetDistinctId() {
        if(sdkImpl!=null) {
            return sdkImpl.getUserName();
        }
        return "";
    }

    public void submitBalance(Activity activity, JSONObject json) {
        if(sdkImpl!=null) {
            sdkImpl.showExitDialog(activity, json);
        }
    }

    public void thinkingLogin(Activity activity, JSONObject json) {
        if(sdkImpl!=null) {
            sdkImpl.openPayPage(activity, json);
        }
    }

    public void thinkingSetSuperProperties(Activity activity, JSONObject json) {
        if(sdkImpl!=null) {
            sdkImpl.showBanner(activity, json);
        }
    }

    /**
     * Unlike the silent forwards, this reports onError with a fixed message when no plugin is
     * loaded, so the caller hears back even then.
     */
    public void payOrder(Activity activity, int amount, int type, String creatureId, JSONObject json, OrderCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.requestPurchase(activity, amount, type, creatureId, json, callback);
        }else{
            callback.onError("SDK not initialized");
        }
    }

    public void queryOrders(Activity activity, CloseCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.setPayCallback(activity, callback);
        }
    }

    public void setCurrentUserIdRangersAppLog(String userId) {
        if(sdkImpl!=null) {
            sdkImpl.setProxyHost(userId);
        }
    }

    /**
     * Reports failure through onResult with a fixed message and a null third argument when sdkImpl
     * is missing.
     */
    public void initSdk(Activity activity, UserCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.checkLogin(activity, callback);
        }else{
            callback.onResult(false, "SDK\u8fd8\u672a\u521d\u59cb\u5316", null);
        }
    }

    public void publishMoment(Activity activity, String content, String imagePaths) throws JSONException {
        if(sdkImpl!=null) {
            sdkImpl.bindPhone(activity, content, imagePaths);
        }
    }

    public void setCurrentUserIdGDTAction(String userId) {
        if(sdkImpl!=null) {
            sdkImpl.setUserId(userId);
        }
    }

    public void isBindEmail(Activity activity, boolean isBoxHide, JsonResultCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.requestFriends(activity, isBoxHide, callback);
        }
    }

    public void requestRealName(Activity activity, JsonCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.setShareCallback(activity, callback);
        }
    }

    public void getPhoneInfo(Activity activity, BoolJsonCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.showExitPage(activity, callback);
        }
    }

    public void setGameInfo(String uid, String balance, String eventName) {
        if(sdkImpl!=null) {
            sdkImpl.reportError(uid, balance, eventName);
        }
    }

    /**
     * The product ids array goes unchanged to the plugin's requestPermissions. Nothing is called
     * back without a plugin.
     */
    public void requestProducts(final Activity activity, String[] productIds,
                                   final JsonCallback2 callback) {
        if(sdkImpl!=null) {
            sdkImpl.requestPermissions(activity, productIds, callback);
        }
    }

    public String getSdkName() {
        if(sdkImpl!=null) {
            return sdkImpl.getChannelName();
        }
        return "";
    }

    public void registerGDTAction(String type, boolean isSuccess) {
        if(sdkImpl!=null) {
            sdkImpl.setSwitch(type, isSuccess);
        }
    }

    public void closeMoment(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkBackPressed(activity);
        }
    }

    /**
     * Nine arguments pass through in order to submitRoleInfo. With no plugin, the result callback
     * is never invoked.
     */
    public void shareMiniProgram2Wechat(Activity activity, int scene, String title, String description, String imgAssetPath, String appId, String url, String query, ResultJsonCallback resultJsonCallback) {
        if(sdkImpl!=null) {
            sdkImpl.submitRoleInfo(activity, scene, title, description, imgAssetPath, appId, url, query, resultJsonCallback);
        }
    }

    public void shareImage(Activity activity, int shareType, String message, String assetPath, ResultJsonCallback resultJsonCallback) {
        if(sdkImpl!=null) {
            sdkImpl.requestAntiAddiction(activity, shareType, message, assetPath, resultJsonCallback);
        }
    }

    public void setVolume(float volume) {
        if(sdkImpl!=null) {
            sdkImpl.setVolume(volume);
        }
    }

    /**
     * Positional pass-through of eight arguments to reportRegister, so the two booleans must stay
     * in their positions.
     */
    public void submitPayInfo(String str, String str2, String str3, int i, boolean z, String str4, String str5, boolean z2) {
        if(sdkImpl!=null) {
            sdkImpl.reportRegister(str, str2, str3, i, z, str4, str5, z2);
        }
    }

    public void reportRoleEvent(String str, String str2, String str3, int i, boolean z) {
        if(sdkImpl!=null) {
            sdkImpl.reportRoleInfo(str, str2, str3, i, z);
        }
    }

    public void seSetSuperProperties(Context context, String key, String value) {
        if(sdkImpl!=null) {
            sdkImpl.saveCache(context, key, value);
        }
    }

    public void showBanner(Activity activity, String userId, String roleName, int level, int serverId, String serverName, boolean isNewRole) {
        if(sdkImpl!=null) {
            sdkImpl.reportRoleLevel(activity, userId, roleName, level, serverId, serverName, isNewRole);
        }
    }

    /**
     * Eight values go to recordAdEvent in order. serverId is a String here, while showBanner takes
     * it as an int.
     */
    public void xhSubmitRole(Activity activity, String roleId, String roleName, int roleLevel, String serverId, String serverName, int vipLevel, int dataType) {
        if(sdkImpl!=null) {
            sdkImpl.recordAdEvent(activity, roleId, roleName, roleLevel, serverId, serverName, vipLevel, dataType);
        }
    }

    public void seTrackPurchase(JSONObject object) {
        if(sdkImpl!=null) {
            sdkImpl.updateConfig(object);
        }
    }

    public void seTrackAppRegister(JSONObject object) {
        if(sdkImpl!=null) {
            sdkImpl.saveState(object);
        }
    }

    public void setPreferredLanguage(final Activity activity, int language) {
        if(sdkImpl!=null) {
            sdkImpl.setRequestCode(activity, language);
        }
    }

    /**
     * The Uri is forwarded unparsed. The plugin reports through resultJsonCallback, which is never
     * called when no plugin is loaded.
     */
    public void handleDeepLink(Activity activity, Uri uri, ResultJsonCallback resultJsonCallback) {
        if(sdkImpl!=null) {
            sdkImpl.handleDeepLink(activity, uri, resultJsonCallback);
        }
    }

    public String getPackageId(Activity activity) {
        if(sdkImpl!=null) {
            return sdkImpl.getDeviceToken(activity);
        }
        return "";
    }

    public  String getOperatorType(Activity activity) {
        if(sdkImpl!=null) {
            return sdkImpl.getSessionId(activity);
        }
        return "";
    }

    public void showInterstitial(Activity activity, String userId, String roleName, int level, int serverId, String serverName) {
        if(sdkImpl!=null) {
            sdkImpl.startPayment(activity, userId, roleName, level, serverId, serverName);
        }
    }

    public void shareApp2Wechat(Activity activity, int scene, String title, String description, String url, ResultJsonCallback resultJsonCallback) {
        if(sdkImpl!=null) {
            sdkImpl.recordRoleLogin(activity, scene, title, description, url, resultJsonCallback);
        }
    }

    public void trackTdEvent(String msg, JSONObject args) {
        if(sdkImpl!=null) {
            sdkImpl.reportCustomEvent(msg, args);
        }
    }

    /**
     * Answers with onList(null) when no plugin is loaded, so callers must treat null as no data.
     */
    public void queryList(String s, ListCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.requestData(s, callback);
        }else{
            callback.onList(null);
        }
    }

    public void onDeviceReady() {
        if(sdkImpl!=null) {
            sdkImpl.destroyAll();
        }
    }

    public void startGDTAction() {
        if(sdkImpl!=null) {
            sdkImpl.clearSession();
        }
    }

    public void setWindowLayout(Activity activity, WindowManager.LayoutParams layoutParams) {
        if(sdkImpl!=null) {
            sdkImpl.applyWindowParams(activity, layoutParams);
        }
    }

    public void openMiniProgram(Activity activity, String path, String appId, ResultJsonCallback resultJsonCallback) {
        if(sdkImpl!=null) {
            sdkImpl.queryOrders(activity, path, appId, resultJsonCallback);
        }
    }

    public void thinkingUserSet(Activity activity, JSONObject json) {
        if(sdkImpl!=null) {
            sdkImpl.showUserCenter(activity, json);
        }
    }

    public void onGameExitPrompt(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkDestroy(activity);
        }
    }

    public void thinkingTrack(Activity activity, String eventName, JSONObject args) {
        if(sdkImpl!=null) {
            sdkImpl.showPayResult(activity, eventName, args);
        }
    }

    public void logActionGDTAction(String type, JSONObject actionParam) {
        if(sdkImpl!=null) {
            sdkImpl.trackEvent(type, actionParam);
        }
    }

    public void seLogout() {
        if(sdkImpl!=null) {
            sdkImpl.logout();
        }
    }

    /**
     * True unless loadSdkImpl had to fall back to GameSdk. Also true before any plugin has been
     * loaded.
     */
    public boolean isInitAllowed() {
        return initAllowed;
    }

    public void xhExit(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkUnload(activity);
        }
    }

    public void requestNotifyPermission(Activity activity, String userId, String roleName, int level, int serverId, String serverName) {
        if(sdkImpl!=null) {
            sdkImpl.showLoginDialog(activity, userId, roleName, level, serverId, serverName);
        }
    }

    public void shareLink(Activity activity, String title, String link, ResultJsonCallback callback) {
        if(sdkImpl!=null) {
            sdkImpl.sendSms(activity, title, link, callback);
        }
    }

    public void setFullscreen(Activity activity, boolean z) {
        if(sdkImpl!=null) {
            sdkImpl.setFullScreen(activity, z);
        }
    }

    public void statisticByType(Activity activity, int type, JSONObject param) {
        if(sdkImpl!=null) {
            sdkImpl.reportUserAction(activity, type, param);
        }
    }

    public void seTrackFirstEvent(JSONObject args) {
        if(sdkImpl!=null) {
            sdkImpl.setUserData(args);
        }
    }

    public void seTrackOrder(JSONObject object) {
        if(sdkImpl!=null) {
            sdkImpl.handleServerMessage(object);
        }
    }

    public void onVolumeChanged(int i) {
        if(sdkImpl!=null) {
            sdkImpl.setLanguage(i);
        }
    }

    public void thinkingInit(Activity activity) {
        if(sdkImpl!=null) {
            sdkImpl.onSdkForeground(activity);
        }
    }

}
