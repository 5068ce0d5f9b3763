/*
 * Connects the Cocos JavaScript layer to native Android services. JS sends a JSON text of the form
 * {msg, args} to callNative, which switches on msg and passes args to a handler on the singleton
 * instance. Handlers read fields from args and call the SDKProxy, audio, recorder, installer or
 * patch singletons. When there is a reply, they build a new {msg, args} object and pass its text
 * to callJs or callJsSys, which evaluate it on the Cocos GL thread. Many replies are built inside
 * SDK callbacks, and their msg name often differs from the request's. initNativeCall must set the
 * activity before any message is dispatched, and the static getters return values directly,
 * falling back to an empty string on exceptions.
 */
package com.calralix.game.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.calralix.game.audio.MusicPlayer;
import com.calralix.game.audio.SoundPlayer;
import com.calralix.game.receivers.BatteryChangeReceiver;
import com.calralix.game.recorder.ScreenRecorder;
import com.calralix.game.sdk.SDKProxy;
import com.calralix.game.sdkcommon.JsonCallback;
import com.calralix.game.sdkcommon.JsonCallback2;
import com.calralix.game.sdkcommon.JsonResultCallback;
import com.calralix.game.sdkcommon.JsonResultListener;
import com.calralix.game.sdkcommon.LifecycleCallback;
import com.calralix.game.sdkcommon.OrderCallback;
import com.calralix.game.sdkcommon.PayCallback;
import com.calralix.game.sdkcommon.PayParams;
import com.calralix.game.sdkcommon.ProductInfo;
import com.calralix.game.sdkcommon.ResultCallback;
import com.calralix.game.sdkcommon.ResultJsonCallback;
import com.calralix.game.sdkcommon.StatusCallback;
import com.calralix.game.sdkcommon.StatusCallback2;
import com.calralix.game.sdkcommon.StringCallback;
import com.calralix.game.sdkcommon.TextCallback;
import com.calralix.game.sdkcommon.UserCallback;
import com.calralix.game.sdkcommon.BoolJsonCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import res.R;

/**
 * Single dispatcher object. The handlers are instance methods so they can reach the activity held
 * in _mContext. callNative and the static getters are the entry points, and they find that
 * instance through getInstance or by reading _instance directly.
 */
public class NativeCall {
    /**
     * Log tag for this class. RecordStartCallback reads this package-visible field so its entries
     * are logged under the same tag.
     */
    static String TAG = "NativeCall";

    private long _mLastPressBackTime = 0;
    /**
     * Created lazily by getInstance. Several switch cases, the static getters and
     * showCleanResDialog read it directly rather than through getInstance, so they depend on an
     * earlier getInstance call having created it.
     */
    private static NativeCall _instance;
    /**
     * The activity passed to SDK calls that take a context, and used for dialogs, toasts, package
     * and resource lookups, and the GL-thread posting in callJs and callJsSys. It stays null until
     * initNativeCall stores it, so no message should be dispatched before then.
     */
    private AppActivity _mContext;

    /**
     * Synchronized lazy creation, so concurrent first calls still produce one instance. The new
     * instance has no activity until initNativeCall runs on it.
     */
    public static synchronized NativeCall getInstance() {
        if (_instance == null) {
            _instance = new NativeCall();
        }
        return _instance;
    }

    /**
     * Entry point for messages from JS. Example: {"msg":"vibrate","args":{"duration":200}} reaches
     * _handleVibrate. Returns false in four cases: parsing fails, a required key is missing, msg
     * is unknown, or a handler lets an exception escape. Otherwise it returns true, which only
     * means the message was dispatched. Most handlers catch and log their own JSON errors, and
     * they report results later as separate messages through callJs.
     */
    public static boolean callNative(String content) {
        // The raw message is logged before parsing, with every argument value it carries.
        Logger.debug(TAG, "------->" + content);

        JSONObject msgObj = null;
        try {
            msgObj = new JSONObject(content);
            // getString and getJSONObject throw when the key is absent. Even messages whose
            // handler ignores args, such as getLocale, must therefore send an args object, e.g.
            // {"msg":"getLocale","args":{}}; without it the catch below returns false and the
            // handler never runs.
            String msg = msgObj.getString("msg");
            JSONObject args = msgObj.getJSONObject("args");

            // Each case hands args to one handler or one SDKProxy call. Replies come back as
            // separate messages, often under a different msg name than the request: startPay is
            // answered by finishPay, login by loginDone, and androidRequestProducts by
            // androidGetProducts.
            switch (msg) {
                case "startPay":
                    NativeCall.getInstance()._handlePayment(args);
                    break;
                case "td_Account":
                case "td_onMissionBegin":
                case "td_onMissionCompleted":
                case "td_onMissionFailed":
                case "td_setLevel":
                case "td_onItemPurchase":
                case "td_onItemUse":
                    // All seven td_ messages share one call. The msg string is passed along with
                    // args, so the receiving side can tell the events apart.
                    SDKProxy.getInstance().trackTdEvent(msg, args);
                    break;
                case "showGameCenterAchievement":
                    // Like platformAchieveDone and shareByParam below, this case reads _instance
                    // directly rather than calling getInstance. It passes the stored activity to
                    // SDKProxy.onStop and sends no reply.
                    SDKProxy.getInstance().onStop(NativeCall._instance._mContext);
                    break;
                case "platformAchieveDone":
                    SDKProxy.getInstance().submitBalance(NativeCall._instance._mContext, args);
                    break;
                case "exitGame":
                    NativeCall.getInstance().handleExitGame();
                    break;
                case "getCurrentUser":
                    NativeCall.getInstance()._handleGetCurrentUser();
                    break;
                case "login":
                    NativeCall.getInstance()._handleLogin(args);
                    break;
                case "logout":
                    // The logout message is forwarded to SDKProxy.onApplicationExit with the
                    // activity, and this class sends no reply for it.
                    SDKProxy.getInstance().onApplicationExit(NativeCall.getInstance()._mContext);
                    break;
                case "getLocale":
                    NativeCall.getInstance()._handleLocale();
                    break;
                case "shareByParam":
                    // The reply is built inline. Any json the SDK returns is dropped, so JS
                    // receives only {"msg":"shareByParam","args":{"success":...}} with the flag
                    // passed to onResult.
                    SDKProxy.getInstance().queryOrder(NativeCall._instance._mContext, args, new ResultJsonCallback() {
                        @Override
                        public void onResult(boolean success, JSONObject json) {
                            super.onResult(success, json);
                            try {
                                JSONObject result = new JSONObject();
                                result.put("msg", "shareByParam");
                                JSONObject data = new JSONObject();
                                data.put("success", success);
                                result.put("args", data);
                                String resultString = result.toString();
                                Logger.debug(TAG, "share result: " + resultString);
                                NativeCall._instance.callJs(resultString);
                            } catch (JSONException e) {
                                Logger.exception(TAG, e);
                            }
                        }
                    });
                    break;
                case "shareApp2Wechat":
                    NativeCall.getInstance()._handleShareApp2Wechat(args);
                    break;
                case "shareMiniProgram2Wechat":
                    NativeCall.getInstance()._handleShareMiniProgram2Wechat(args);
                    break;
                case "shareLink":
                    NativeCall.getInstance()._handleShareLink(args);
                    break;
                case "openMiniProgramWechat":
                    NativeCall.getInstance()._handleOpenMiniProgram(args);
                    break;
                // The three role events share one parser. _handleUpdateUserInfo switches on msg
                // again to choose which SDKProxy method receives the parsed role fields.
                case "onEnterGame":
                case "onCreateRole":
                case "onLevelUp":
                    // 进入游戏、创建角色、等级提升
                    NativeCall.getInstance()._handleUpdateUserInfo(msg, args);
                    break;
                case "openReview":
                    NativeCall.getInstance()._handleOpenReview();
                    break;
                case "startRecord":
                    // startRecord and stopRecord share one handler. Only starting produces a
                    // reply, which RecordStartCallback sends as startRecordComplete; stopping is
                    // silent.
                    NativeCall.getInstance()._handleRecordScreen(true);
                    break;
                case "stopRecord":
                    NativeCall.getInstance()._handleRecordScreen(false);
                    break;
                case "saveToPhoto":
                    NativeCall.getInstance()._handleSaveRecordToPhoto();
                    break;
                case "shareVideo":
                    NativeCall.getInstance()._handleShareRecentVideo();
                    break;
                case "setPreferredLanguage":
                    NativeCall.getInstance()._handleSetPreferredLanguage(args);
                    break;
                case "apkUpdate":
                    NativeCall.getInstance()._handleUpdateApk(args);
                    break;
                case "apkUpdateReady":
                    // 安装包是否已下载完成
                    NativeCall.getInstance()._handleApkUpdateReady(args);
                    break;
                case "patch":
                    NativeCall.getInstance()._handlePatch(args);
                    break;
                case "copyToClipboard":
                    // 复制指定文本内容到系统剪贴板
                    NativeCall.getInstance()._handleCopyToClipboard(args);
                    break;
                case "getFileKey":
                    NativeCall.getInstance()._handleFileKey(args);
                    break;
                case "pushCid":
                    NativeCall.getInstance()._handlePushCid();
                    break;
                case "pushSilentTime":
                    NativeCall.getInstance()._handlePushSilentTime(args);
                    break;
                case "openUrl":
                    // 打开外链
                    NativeCall.getInstance()._handleOpenUrl(args);
                    break;
                case "androidRequestProducts":
                    NativeCall.getInstance()._handleGetProductInfo(args);
                    break;
                case "openAppComment":
                    NativeCall.getInstance()._handleOpenAppComment(args);
                    break;
                case "playSound":
                    NativeCall.getInstance()._handlePlaySound(args);
                    break;
                case "releaseAllSound":
                    NativeCall.getInstance()._handleReleaseAllSound();
                    break;
                case "stopSound":
                    NativeCall.getInstance()._handleStopSound(args);
                    break;
                case "playMusic":
                    NativeCall.getInstance()._handlePlayMusic(args);
                    break;
                case "stopMusic":
                    NativeCall.getInstance()._handleStopMusic();
                    break;
                case "setMusicVolume":
                    NativeCall.getInstance()._handleSetMusicVolume(args);
                    break;
                case "showRwdAds":
                    NativeCall.getInstance()._handleShowRewardAds(args);
                    break;
                case "vibrate":
                    NativeCall.getInstance()._handleVibrate(args);
                    break;
                case "createNotify":
                    NativeCall.getInstance()._handleCreateNotify(args);
                    break;
                case "removeNotify":
                    NativeCall.getInstance()._handleRemoveNotify();
                    break;
                case "onShowLoading":
                    NativeCall.getInstance()._handleOnShowLoading();
                    break;
                case "delayInitSDK":
                    // delayInitSDK is forwarded to SDKProxy.onSplashStart with the activity and
                    // gets no reply.
                    SDKProxy.getInstance().onSplashStart(NativeCall.getInstance()._mContext);
                    break;
                case "adsIsReady":
                    NativeCall.getInstance()._handleIsAdsReady(args);
                    break;
                case "initAds":
                    // The reply is built inline under msg preloadAdvertise, not initAds. It
                    // carries the ad unit id the SDK reports next to the success flag, so JS can
                    // match it to the ad it asked to preload.
                    SDKProxy.getInstance().preloadAdvertise(NativeCall.getInstance()._mContext, args, new StatusCallback() {
                        @Override
                        public void onResult(boolean success, String adsId) {
                            try {
                                JSONObject result = new JSONObject();
                                result.put("msg", "preloadAdvertise");
                                JSONObject data = new JSONObject();
                                data.put("success", success);
                                data.put("adUnitId", adsId);
                                result.put("args", data);
                                String resultString = result.toString();
                                _instance.callJs(resultString);
                            } catch (Exception e) {
                                Logger.exception(TAG, e);
                            }
                        }
                    });
                    break;
                case "shareImage":
                    NativeCall.getInstance()._handleShareImage(args);
                    break;
                case "sdkStatistic":
                    NativeCall.getInstance()._handleSdkStatistic(args);
                    break;
                case "startMotionListen":
                    // Motion listening is delegated to SensorMgr's singleton. Neither start nor
                    // stop sends a reply from here.
                    SensorMgr.getInstance().startDeviceMotionListening();
                    break;
                case "stopMotionListen":
                    SensorMgr.getInstance().stopDeviceMotionListening();
                    break;
                case "getGameConfig":
                    NativeCall.getInstance()._handleGetGameConfig();
                    break;
                case "verifyFatigue":
                    NativeCall.getInstance()._handleVerifyFatigue();
                    break;
                case "getBatteryInfo":
                    NativeCall.getInstance()._handleGetBatteryInfo();
                    break;
                // This message yields two outputs. The getCurrentUser reply is issued right after
                // the log-off request is started, not from its callback. accountLogOffDone follows
                // whenever the SDK calls back, so JS should not assume the user report reflects
                // the completed log-off.
                case "accountLogOff":
                    NativeCall.getInstance()._handleAccountLogOff(args);
                    // the current user is reported again after a log off request
                    NativeCall.getInstance()._handleGetCurrentUser();
                    break;
                case "bindAcc":
                    NativeCall.getInstance()._handleBindAcc(args);
                    break;
                case "isTourist":
                    NativeCall.getInstance()._handleIsTourist();
                    break;
                case "getParentChannelType":
                    NativeCall.getInstance().getParentChannelType();
                    break;
                case "getChannelType":
                    NativeCall.getInstance().getChannelType();
                    break;
                case "getDeviceID":
                    NativeCall.getInstance().getDeviceID();
                    break;
                case "uploadNode":
                    NativeCall.getInstance().uploadNode(args);
                    break;
                case "getExtrasConfig":
                    NativeCall.getInstance().getExtrasConfig(args);
                    break;
                case "isFunctionSupported":
                    NativeCall.getInstance().isFunctionSupported(args);
                    break;
                case "callFunction":
                    NativeCall.getInstance().callFunction(args);
                    break;
                case "nativeDebug":
                    NativeCall.getInstance().nativeDebug(args);
                    break;
                case "callPlugin":
                    NativeCall.getInstance().callPlugin(args);
                    break;
                case "callFunctionWithParams":
                    NativeCall.getInstance().callFunctionWithParams(args);
                    break;
                case "initMoment":
                    NativeCall.getInstance()._handleInitMoment();
                    break;
                case "openMoment":
                    NativeCall.getInstance()._handleOpenMoment();
                    break;
                case "fetchMomentNotification":
                    NativeCall.getInstance()._handleFetchMomentNotification();
                    break;
                case "initMomentScene":
                    NativeCall.getInstance()._handleInitMomentScene();
                    break;
                case "closeMoment":
                    NativeCall.getInstance()._handleCloseMoment();
                    break;
                case "publishMoment":
                    NativeCall.getInstance()._handlePublishMoment(args);
                    break;
                case "rangersStartTrack":
                    // rangersStartTrack maps to SDKProxy.onDeviceReady and reads no fields from
                    // args.
                    SDKProxy.getInstance().onDeviceReady();
                    break;
                case "rangersRegister":
                    NativeCall.getInstance()._handleRegisterRangersAppLog(args);
                    break;
                case "rangersPurchase":
                    NativeCall.getInstance()._handlePurchaseRangersAppLog(args);
                    break;
                case "rangersLogin":
                    NativeCall.getInstance()._handleLoginRangersAppLog(args);
                    break;
                case "rangersSetCurrentUserID":
                    NativeCall.getInstance()._handleSetCurrentUserIDRangersAppLog(args);
                    break;
                case "rangersGetChannel":
                    NativeCall.getInstance()._handleGetChannel(args);
                    break;
                case "rangersGetExtra":
                    NativeCall.getInstance()._handleGetExtra(args);
                    break;
                case "openAccountCenter":
                    NativeCall.getInstance()._handleOpenAccountCenter(args);
                    break;
                case "xhRegister":
                    NativeCall.getInstance()._handleXHRegister(args);
                    break;
                case "xhLogin":
                    NativeCall.getInstance()._handleXHLogin(args);
                    break;
                case "xhPay":
                    NativeCall.getInstance()._handleXHPay(args);
                    break;
                case "xhExit":
                    NativeCall.getInstance()._handleXHExit(args);
                    break;
                case "xhPackageId":
                    NativeCall.getInstance()._handleXHPackageId();
                    break;
                case "xhGameId":
                    NativeCall.getInstance()._handleXHGameId();
                    break;
                case "xhLogout":
                    NativeCall.getInstance()._handleXHLogout(args);
                    break;
                case "xhSubmitRole":
                    NativeCall.getInstance()._handleXHSubmitRole(args);
                    break;
                case "getSDKInfo":
                    NativeCall.getInstance()._handleGetSDKInfo(args);
                    break;
                case "openAdCenter":
                    NativeCall.getInstance()._handleOpenAdCenter(args);
                    break;
                case "isBindEmail":
                    NativeCall.getInstance()._handleIsBindEmail(args);
                    break;
                case "startGDTAction":
                    NativeCall.getInstance()._handleStartGDTAction(args);
                    break;
                case "registerGDTAction":
                    NativeCall.getInstance()._handleRegisterGDTAction(args);
                    break;
                case "loginGDTAction":
                    NativeCall.getInstance()._handleLoginGDTAction(args);
                    break;
                case "purchaseGDTAction":
                    NativeCall.getInstance()._handlePurchaseGDTAction(args);
                    break;
                case "logActionGDTAction":
                    NativeCall.getInstance()._handleLogActionGDTAction(args);
                    break;
                case "setCurrentUserIDGDTAction":
                    NativeCall.getInstance()._handleSetCurrentUserIDGDTAction(args);
                    break;
                case "getGDTChannel":
                    NativeCall.getInstance()._handleGetGDTChannel();
                    break;
                case "getUserAgent":
                    NativeCall.getInstance()._handleGetUserAgent(args);
                    break;
                case "seGetDistinctId":
                    NativeCall.getInstance()._handleSEGetDistinctId();
                    break;
                case "seSetChannel":
                    NativeCall.getInstance()._handleSESetChannel(args);
                    break;
                case "seSetSuperProperties":
                    NativeCall.getInstance()._handleSESetSuperProperties(args);
                    break;
                case "seLogin":
                    NativeCall.getInstance()._handleSELogin(args);
                    break;
                case "seLogout":
                    NativeCall.getInstance()._handleSELogout();
                    break;
                case "seTrackAppLogin":
                    NativeCall.getInstance()._handleSETrackAppLogin(args);
                    break;
                case "seTrackAppRegister":
                    NativeCall.getInstance()._handleSETrackAppRegister(args);
                    break;
                case "seTrackPurchase":
                    NativeCall.getInstance()._handleSETrackPurchase(args);
                    break;
                case "seTrackOrder":
                    NativeCall.getInstance()._handleSETrackOrder(args);
                    break;
                case "seTrack":
                    NativeCall.getInstance()._handleSETrack(args);
                    break;
                case "seTrackFirstEvent":
                    NativeCall.getInstance()._handleSETrackFirstEvent(args);
                    break;
                case "seReportEventImmediately":
                    NativeCall.getInstance()._handleSEReportEventImmediately();
                    break;
                case "thinkingLogin":
                    NativeCall.getInstance()._handleThinkingLogin(args);
                    break;
                case "thinkingSetSuperProperties":
                    NativeCall.getInstance()._handleThinkingSetSuperProperties(args);
                    break;
                case "thinkingTrack":
                    NativeCall.getInstance()._handleThinkingTrack(args);
                    break;
                case "thinkingUserSet":
                    NativeCall.getInstance()._handleThinkingUserSet(args);
                    break;
                case "thinkingInit":
                    NativeCall.getInstance()._handleThinkingInit();
                    break;
                case "shanyanGetPhoneInfo":
                    NativeCall.getInstance()._handleGetPhoneInfo(args);
                    break;
                case "shanyanOpenLoginAuth":
                    NativeCall.getInstance()._handleOpenLoginAuth(args);
                    break;
                case "shanyanClearScripCache":
                    NativeCall.getInstance()._handleClearScripCache(args);
                    break;
                case "shanyanGetOperatorType":
                    NativeCall.getInstance()._handleGetOperatorType(args);
                    break;
                case "shareTrace":
                    NativeCall.getInstance()._handleShareTrace(args);
                    break;
                // An unknown msg is not logged, so the false return is the only signal the caller
                // gets.
                default:
                    return false;
            }
            // Reached by every matched case, even when the handler caught and logged its own
            // error.
            return true;
        }
        catch (JSONException e) {
            Logger.exception(TAG, e);
            return false;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    /**
     * Replies getGDTChannel with the value from SDKProxy.getChannelId. getGdtChannel returns the
     * same value synchronously.
     */
    private void _handleGetGDTChannel() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getGDTChannel");

            JSONObject data = new JSONObject();
            data.put("channel", SDKProxy.getInstance().getChannelId(_mContext));
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "gdtchannel: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Replies getCurrentUser with SDKProxy.getUserInfo's object as args, unchanged. If that object
     * is null, org.json's put removes the key, and JS receives a message with no args.
     */
    private void _handleGetCurrentUser() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getCurrentUser");
            JSONObject data = SDKProxy.getInstance().getUserInfo(_mContext);
            msgObj.put("args", data);
            String result = msgObj.toString();
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * All six fields are required; a missing or mistyped one raises JSONException and no SDK call
     * is made. isNew is read for every event but passed on only for onEnterGame. Example:
     * {"userId":"u1","userName":"r1","level":3,"serverId":2,"serverName":"S2","isNew":true} with
     * msg onLevelUp goes to SDKProxy.showInterstitial with level 3 and serverId 2.
     */
    private void _handleUpdateUserInfo(String msg, JSONObject args) {
        try {
            String userId = args.getString("userId");
            String roleName = args.getString("userName");
            int level = args.getInt("level");
            int serverId = args.getInt("serverId");
            String serverName = args.getString("serverName");
            boolean isNewRole = args.getBoolean("isNew");

            // Only the three names routed here by callNative are handled. Any other msg would fall
            // through with no call.
            switch (msg) {
                case "onEnterGame":
                    SDKProxy.getInstance().showBanner(_mContext, userId, roleName, level, serverId, serverName, isNewRole);
                    break;
                case "onCreateRole":
                    SDKProxy.getInstance().requestNotifyPermission(_mContext, userId, roleName, level, serverId, serverName);
                    break;
                case "onLevelUp":
                    SDKProxy.getInstance().showInterstitial(_mContext, userId, roleName, level, serverId, serverName);
                    break;
            }
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleOpenReview() {
        SDKProxy.getInstance().openReviewPage(_mContext);
    }

    /**
     * Forwards the JS loading signal to the activity's removeLaunchImage and sends no reply.
     */
    private void _handleOnShowLoading() {
        _mContext.removeLaunchImage();
    }

    /**
     * Uses ScreenRecorder's singleton. When getInstance returns null nothing happens, so a start
     * request then produces no startRecordComplete reply.
     */
    private void _handleRecordScreen(boolean start) {
        ScreenRecorder sr = ScreenRecorder.getInstance();
        if (null != sr) {
            if (start) {
                // 开始录屏
                sr.start(new RecordStartCallback(this, sr));
            } else {
                // 停止录屏
                sr.stop();
            }
        }
    }

    /**
     * Uses the same null guard as recording. Saving sends no message to JS.
     */
    private void _handleSaveRecordToPhoto() {
        ScreenRecorder sr = ScreenRecorder.getInstance();
        if (null != sr) {
            sr.saveToPhotos();
        }
    }

    /**
     * Shares the last recording through SDKProxy.handleDeepLink. No video gives a text_no_video
     * toast, and a failed share gives a text_share_failed toast. Success shows nothing, and in no
     * case is a message sent to JS.
     */
    private void _handleShareRecentVideo() {
        ScreenRecorder sr = ScreenRecorder.getInstance();
        if (null != sr) {
            Uri uri = sr.getVideoUri();
            if (uri == null) {
                Util.ToastShort(_mContext, R.string.text_no_video);
            } else {
                Logger.debug(TAG, uri.toString());
                SDKProxy.getInstance().handleDeepLink(_mContext, uri, new ResultJsonCallback() {
                    @Override
                    public void onResult(boolean success, JSONObject json) {
                        if (!success) {
                            Util.ToastShort(_mContext, R.string.text_share_failed);
                        }
                    }
                });
            }
        }
    }

    /**
     * userId and roleId are both required. If either is missing, the exception is only printed and
     * JS never receives accountLogOffDone. Both callback paths send the same {success, reason}
     * shape and differ only in the flag.
     */
    private void _handleAccountLogOff(JSONObject args) {
        try {
            String userId = args.getString("userId");
            String roleId = args.getString("roleId");
            SDKProxy.getInstance().requestAd(NativeCall.getInstance()._mContext, userId, roleId, new TextCallback() {
                @Override
                public void onSuccess(String reason) {
                    super.onSuccess(reason);
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "accountLogOffDone");
                        JSONObject data = new JSONObject();
                        data.put("success", true);
                        data.put("reason", reason);
                        msgObj.put("args", data);
                        String result = msgObj.toString();
                        Logger.debug(TAG, "AccountLogOff result: " + result);
                        NativeCall.this.callJs(result);
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }

                @Override
                public void onFailure(String reason) {
                    super.onFailure(reason);
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "accountLogOffDone");
                        JSONObject data = new JSONObject();
                        data.put("success", false);
                        data.put("reason", reason);
                        msgObj.put("args", data);
                        String result = msgObj.toString();
                        Logger.debug(TAG, "AccountLogOff result: " + result);
                        NativeCall.this.callJs(result);
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * args is not read. bindAccDone always carries success and reason. acc is added only when the
     * SDK hands back a ProductInfo, serialized with its toJson.
     */
    private void _handleBindAcc(JSONObject args) {
        SDKProxy.getInstance().initSdk(_mContext, new UserCallback() {
            @Override
            public void onResult(boolean success, String msg, ProductInfo info) {
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "bindAccDone");
                    JSONObject data = new JSONObject();
                    data.put("success", success);
                    data.put("reason", msg);
                    if (info != null) {
                        data.put("acc", info.toJson());
                    }
                    msgObj.put("args", data);
                    callJs(msgObj.toString());
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                }
            }
        });
    }

    /**
     * Reads the snapshot from BatteryChangeReceiver. data is attached to msgObj before it is
     * filled; the later puts still appear in the output because the JSONObject keeps the
     * reference. Example: a snapshot {"level":0.5,"charging":true} gives args
     * {"success":true,"level":0.5,"charging":true}, and a null snapshot gives {"success":false}.
     */
    private void _handleGetBatteryInfo() {
        try {
            JSONObject info = BatteryChangeReceiver.getBatteryInfo();
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getBatteryInfo");
            JSONObject data = new JSONObject();
            msgObj.put("args", data);
            if (info != null) {
                data.put("success", true);
                data.put("level", info.getDouble("level"));
                data.put("charging", info.getBoolean("charging"));
            } else {
                data.put("success", false);
            }
            // Logged with android.util.Log directly rather than through Logger.
            Log.d(TAG, msgObj.toString());
            this.callJs(msgObj.toString());
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Both callback paths move to the UI thread with runOnUiThread before calling callJs, which
     * then posts again to the GL thread. On success the SDK's object is nested under verify. On
     * cancel only success false is sent.
     */
    private void _handleVerifyFatigue() {
        SDKProxy.getInstance().requestRealName(_mContext, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject info) {
                AppActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject msgObj = new JSONObject();
                            msgObj.put("msg", "verifyFatigue");
                            JSONObject data = new JSONObject();
                            data.put("success", true);
                            data.put("verify", info);
                            msgObj.put("args", data);
                            NativeCall.this.callJs(msgObj.toString());
                        } catch (JSONException e) {
                            Logger.exception(TAG, e);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                AppActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject msgObj = new JSONObject();
                            msgObj.put("msg", "verifyFatigue");
                            JSONObject data = new JSONObject();
                            data.put("success", false);
                            msgObj.put("args", data);
                            NativeCall.this.callJs(msgObj.toString());
                        } catch (JSONException e) {
                            Logger.exception(TAG, e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Gathers the manifest meta-data values, version numbers, notch margins and the supported
     * native functions into a single getGameConfig reply. Any failure, such as a missing package
     * entry, is logged, and no reply is sent.
     */
    private void _handleGetGameConfig() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getGameConfig");

            JSONObject data = new JSONObject();
            // GET_META_DATA is needed for metaData to be filled in on the returned
            // ApplicationInfo.
            ApplicationInfo appInfo = _mContext.getPackageManager()
                    .getApplicationInfo(_mContext.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null for an absent key, and putting null into a JSONObject
            // removes the key. Missing channel, subChannel, resPrefix, tdChannelID, sdkType or
            // adsType entries are therefore left out of args rather than sent as null.
            String channelID = appInfo.metaData.getString("channel");
            String subChannelID = appInfo.metaData.getString("subChannel");
            data.put("channel", channelID);
            data.put("subChannel", subChannelID);
            data.put("resPrefix", appInfo.metaData.getString("resPrefix"));
            data.put("tdChannel", appInfo.metaData.getString("tdChannelID"));
            data.put("gameId", SDKProxy.getInstance().getUserId(_mContext));
            // EXTRA_GAME_ID, like the sharetrace and GDT keys below, is checked with containsKey.
            // JS always receives the key, with an empty string when it is absent.
            if (appInfo.metaData.containsKey("EXTRA_GAME_ID")) {
                String extraGameID = appInfo.metaData.getString("EXTRA_GAME_ID");
                data.put("extraGameId", extraGameID);
            } else {
                data.put("extraGameId", "");
            }
            data.put("packageName", _mContext.getPackageName());
            data.put("versionCode", Util.getVersionCode(_mContext));
            data.put("versionName", Util.getVersionName(_mContext));
            data.put("sdkType", appInfo.metaData.getString("sdkType"));
            data.put("adsType", appInfo.metaData.getString("adsType"));
            // The margins are added only on notched devices. On other devices both keys are
            // absent, so JS needs its own defaults.
            if (Notch.hasNotchInMainAndroidPhone(_mContext)) {
                data.put("topMargin", 48);
                data.put("bottomMargin", 0);
            }
            // GlobalConfig receives the channel read above. When the channel meta-data is missing,
            // that value is null.
            data.put("supportFunc", GlobalConfig.getInstance().getNativeFuncs(_mContext, channelID));
            // These four feature flags are the fixed string "1" regardless of channel or
            // meta-data.
            data.put("supportSolarEngine", "1");
            data.put("supportSolarGetAttribution", "1");
            data.put("supportTapReview", "1");
            data.put("supportShareTrace", "1");
            if (appInfo.metaData.containsKey("sharetraceAppKey")) {
                String appKey = appInfo.metaData.getString("sharetraceAppKey");
                data.put("sharetraceAppKey", appKey);
                Logger.debug(TAG, "sharetraceAppKey: " + appKey);
            } else {
                data.put("sharetraceAppKey", "");
            }
            if (appInfo.metaData.containsKey("GDT_APPID")) {
                // GDT_APPID is read as an int and sent as its decimal text, e.g. 1234 becomes
                // "1234". Bundle.getInt returns 0 when the stored value is not an int.
                int appKey = appInfo.metaData.getInt("GDT_APPID");
                data.put("gdtAppId", "" + appKey);
                Logger.debug(TAG, "gdtAppId: " + appKey);
            } else {
                data.put("gdtAppId", "");
            }
            if (appInfo.metaData.containsKey("GDT_SECRET")) {
                String appKey = appInfo.metaData.getString("GDT_SECRET");
                data.put("gdtSecret", appKey);
                // Only a placeholder is logged for the secret; the real value goes into data.
                Logger.debug(TAG, "gdtSecret: ***");
            } else {
                data.put("gdtSecret", "");
            }
            msgObj.put("args", data);
            // result is serialized before the copy for logging is made. The copy is a separate
            // object parsed from that text, so replacing gdtSecret in it leaves the string sent to
            // JS unchanged.
            String result = msgObj.toString();
            // the secret is masked in the logged copy
            JSONObject logged = new JSONObject(result);
            logged.getJSONObject("args").put("gdtSecret", "***");
            Logger.debug(TAG, "getGameConfig: " + logged.toString());
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * productId, price and count are required. If any is missing, the exception is printed before
     * keepAlive is touched, and no finishPay is sent. Otherwise keepAlive(true) is set before
     * payOrder. Both callbacks reset it in finally, after sending finishPay with either payResult
     * from PayParams.buildJson or a failure reason.
     */
    private void _handlePayment(JSONObject args) {
        try {
            String itemName = args.getString("productId");
            int price = args.getInt("price");
            int number = args.getInt("count");
            // !!!:开始支付
            _mContext.keepAlive(true);
            SDKProxy.getInstance().payOrder(_mContext, price, number, itemName, args, new OrderCallback() {
                @Override
                public void onOrder(PayParams info) {
                    super.onOrder(info);
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "finishPay");
                        JSONObject data = new JSONObject();
                        data.put("success", true);
                        data.put("payResult", info.buildJson());
                        msgObj.put("args", data);
                        String result = msgObj.toString();
                        Logger.debug(TAG, "pay result: " + result);
                        NativeCall.this.callJs(result);
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    } finally {
                        _mContext.keepAlive(false);
                    }
                }
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "finishPay");
                        JSONObject data = new JSONObject();
                        data.put("success", false);
                        data.put("reason", msg);
                        msgObj.put("args", data);
                        String result = msgObj.toString();
                        Logger.debug(TAG, "pay result: " + result);
                        NativeCall.this.callJs(result);
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    } finally {
                        _mContext.keepAlive(false);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * args goes straight to SDKProxy.showAdvertise. The PayCallback's onFinished delivers the
     * logged-in ProductInfo, and onResult delivers a failure reason; both reply as loginDone with
     * a success flag.
     */
    private void _handleLogin(JSONObject args) {
        SDKProxy.getInstance().showAdvertise(_mContext, args, new PayCallback() {
            @Override
            public void onFinished(ProductInfo info) {
                super.onFinished(info);
                try {
                    // The manifest tdChannelID is copied into info before it is serialized, so
                    // loginDone's info includes it. Any failure here, including a null info, is
                    // logged, and no loginDone is sent for that result.
                    ApplicationInfo appInfo = NativeCall.this._mContext
                            .getPackageManager()
                            .getApplicationInfo(NativeCall.this._mContext.getPackageName(), PackageManager.GET_META_DATA);
                    info.tdChannelId = appInfo.metaData.getString("tdChannelID");
                    JSONObject result = new JSONObject();
                    result.put("msg", "loginDone");
                    JSONObject data = new JSONObject();
                    data.put("success", true);
                    data.put("info", info.toJson());
                    result.put("args", data);
                    String resultString = result.toString();
                    NativeCall.this.callJs(resultString);
                } catch (Exception e) {
                    Logger.exception(TAG, e);
                }
            }

            @Override
            public void onResult(String msg) {
                super.onResult(msg);
                try {
                    JSONObject result = new JSONObject();
                    result.put("msg", "loginDone");
                    JSONObject data = new JSONObject();
                    data.put("success", false);
                    data.put("reason", msg);
                    result.put("args", data);
                    String resultString = result.toString();
                    Logger.debug(TAG, "login result: " + resultString);
                    NativeCall.this.callJs(resultString);
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                }
            }
        });
    }

    /**
     * Reads Configuration.locale. country can be an empty string when the locale names only a
     * language, e.g. a bare language locale gives country "" and language "en".
     */
    private void _handleLocale() {
        try {
            String country = _mContext.getResources().getConfiguration().locale.getCountry();
            String language = _mContext.getResources().getConfiguration().locale.getLanguage();
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getLocale");
            JSONObject data = new JSONObject();
            data.put("country", country);
            data.put("language", language);
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "locale: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Asks ApkInstaller whether the package for url is ready and replies apkUpdateReady with
     * isReady. It does not start a download; apkUpdate does that.
     */
    private void _handleApkUpdateReady(JSONObject args) {
        try {
            String url = args.getString("url");
            boolean isReady = ApkInstaller.getInstance().isReadyToInstall(url);
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "apkUpdateReady");
            JSONObject data = new JSONObject();
            data.put("isReady", isReady);
            msgObj.put("args", data);
            this.callJs(msgObj.toString());
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Closing, opening and notification fetching for moments, and scene init below, are plain
     * forwards with no reply. Only initMoment sends messages back to JS.
     */
    private void _handleCloseMoment() {
        SDKProxy.getInstance().closeMoment(_mContext);
    }

    /**
     * Replies copyToClipboard with the result of Util.copyToClipboard. A missing text key skips
     * both the copy and the reply.
     */
    private void _handleCopyToClipboard(JSONObject args) {
        try {
            String text = args.getString("text");
            boolean success = Util.copyToClipboard(_mContext, text);
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "copyToClipboard");
            JSONObject data = new JSONObject();
            data.put("success", success);
            msgObj.put("args", data);
            this.callJs(msgObj.toString());
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleCreateNotify(JSONObject args) {
    }

    private void _handleFetchMomentNotification() {
        SDKProxy.getInstance().fetchMomentNotification(_mContext);
    }

    /**
     * Replies getFileKey with the recorder's file key; args is not read.
     */
    private void _handleFileKey(JSONObject args) {
        try {
            String key = ScreenRecorder.getInstance().getFileKey();
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getFileKey");
            JSONObject data = new JSONObject();
            data.put("key", key);
            msgObj.put("args", data);
            this.callJs(msgObj.toString());
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Replies rangersGetChannel using SDKProxy.getSdkName. getRangersChannel returns the same
     * value synchronously.
     */
    private void _handleGetChannel(JSONObject args) {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "rangersGetChannel");
            JSONObject data = new JSONObject();
            data.put("channel", SDKProxy.getInstance().getSdkName());
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "_handleGetChannel: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Replies rangersGetExtra using SDKProxy.getSdkVersion. getRangersExtra is the synchronous
     * counterpart.
     */
    private void _handleGetExtra(JSONObject args) {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "rangersGetExtra");
            JSONObject data = new JSONObject();
            data.put("extra", SDKProxy.getInstance().getSdkVersion());
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "_handleGetExtra: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * success is written into the SDK's own result object, and that object becomes args. Every key
     * the SDK returned therefore reaches JS next to the flag.
     */
    private void _handleGetPhoneInfo(JSONObject args) {
        SDKProxy.getInstance().getPhoneInfo(_mContext, new BoolJsonCallback() {
            @Override
            public void onResult(boolean success, JSONObject json) {
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "shanyanGetPhoneInfo");
                    json.put("success", success);
                    msgObj.put("args", json);
                    NativeCall.this.callJs(msgObj.toString());
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                }
            }
        });
    }

    /**
     * productIds must be an array. Each entry is read with getString, which turns numbers into
     * text. The ids are copied into a final String[] so the callback can rebuild the reply in
     * request order. onCancel replies androidGetProducts with success false.
     */
    private void _handleGetProductInfo(JSONObject args) {
        try {
            JSONArray idArray = args.getJSONArray("productIds");
            final String[] productIds = new String[idArray.length()];
            for (int i = 0; i < idArray.length(); i++) {
                productIds[i] = idArray.getString(i);
            }
            SDKProxy.getInstance().requestProducts(_mContext, productIds, new JsonCallback2() {
                @Override
                public void onCancel() {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "androidGetProducts");
                        JSONObject data = new JSONObject();
                        data.put("success", false);
                        msgObj.put("args", data);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }

                @Override
                public void onJsonResult(JSONObject products) {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "androidGetProducts");
                        JSONObject data = new JSONObject();
                        data.put("success", true);
                        JSONArray infos = new JSONArray();
                        for (int i = 0; i < productIds.length; i++) {
                            JSONArray info = products.optJSONArray(productIds[i]);
                            if (info != null) {
                                infos.put(info);
                            }
                        }
                        data.put("info", infos);
                        msgObj.put("args", data);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * key is required; isJson is optional. With isJson "1", the SDK's string is parsed and used as
     * args itself, e.g. {"x":1} stays {"x":1}. Text that is not a JSON object is caught and
     * logged, and no reply is sent. Any other isJson wraps the string as {"value":...}.
     */
    private void _handleGetSDKInfo(JSONObject args) {
        try {
            String key = args.getString("key");
            String isJson = args.has("isJson") ? args.getString("isJson") : "";
            String value = SDKProxy.getInstance().getSDKInfo(_mContext, key);
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getSDKInfo");
            JSONObject data;
            if ("1".equals(isJson)) {
                data = new JSONObject(value);
            } else {
                data = new JSONObject();
                data.put("value", value);
            }
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "GetSDKInfo: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * A WebView must be created on the main thread, so the lookup is posted to the main looper. A
     * throwaway WebView is built only to read its default user agent string.
     */
    private void _handleGetUserAgent(JSONObject args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String userAgent = new WebView(NativeCall.this._mContext).getSettings().getUserAgentString();
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "getUserAgent");
                    JSONObject data = new JSONObject();
                    data.put("userAgent", userAgent);
                    msgObj.put("args", data);
                    NativeCall.this.callJs(msgObj.toString());
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                } catch (Exception e) {
                    Logger.exception(TAG, e);
                }
            }
        });
    }

    /**
     * Each SDK callback invocation becomes a momentUpdate message carrying its code and reason
     * unchanged.
     */
    private void _handleInitMoment() {
        SDKProxy.getInstance().initMoment(_mContext, new ResultCallback() {
            @Override
            public void onCallback(int code, String reason) {
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "momentUpdate");
                    JSONObject data = new JSONObject();
                    data.put("code", code);
                    data.put("reason", reason);
                    msgObj.put("args", data);
                    NativeCall.this.callJs(msgObj.toString());
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                }
            }
        });
    }

    private void _handleInitMomentScene() {
        SDKProxy.getInstance().initMomentScene(_mContext);
    }

    /**
     * Replies adsReady, not adsIsReady, with success and the SDK's errcode. Only onCode is
     * overridden, so other StatusCallback events produce no reply.
     */
    private void _handleIsAdsReady(JSONObject args) {
        try {
            String adsId = args.getString("adsId");
            SDKProxy.getInstance().isAdsReady(adsId, new StatusCallback() {
                @Override
                public void onCode(boolean success, int errCode) {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "adsReady");
                        JSONObject data = new JSONObject();
                        data.put("success", success);
                        data.put("errcode", errCode);
                        msgObj.put("args", data);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * isBoxHide is compared with "1", so any other value, including "true", means false. The SDK's
     * json is dropped; only success reaches JS.
     */
    private void _handleIsBindEmail(JSONObject args) {
        try {
            String isBoxHide = args.getString("isBoxHide");
            SDKProxy.getInstance().isBindEmail(_mContext, isBoxHide.equals("1"), new JsonResultCallback() {
                @Override
                public void onResult(boolean success, JSONObject json) {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "isBindEmail");
                        JSONObject data = new JSONObject();
                        data.put("success", success);
                        msgObj.put("args", data);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * The tourist flag is read and sent back within this one call.
     */
    private void _handleIsTourist() {
        try {
            boolean isTourist = SDKProxy.getInstance().isTourist(_mContext);
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "isTourist");
            JSONObject data = new JSONObject();
            data.put("isTourist", isTourist);
            msgObj.put("args", data);
            Logger.debug(TAG, msgObj.toString());
            this.callJs(msgObj.toString());
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * type and actionParam are required and forwarded unchanged.
     */
    private void _handleLogActionGDTAction(JSONObject args) {
        try {
            String type = args.getString("type");
            JSONObject actionParam = args.getJSONObject("actionParam");
            SDKProxy.getInstance().logActionGDTAction(type, actionParam);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Shares the {type, isSuccess} shape with _handleLoginRangersAppLog, _handleRegisterGDTAction
     * and _handleRegisterRangersAppLog. Each one forwards the two values to its own SDKProxy
     * method.
     */
    private void _handleLoginGDTAction(JSONObject args) {
        try {
            String type = args.getString("type");
            boolean isSuccess = args.getBoolean("isSuccess");
            SDKProxy.getInstance().loginGDTAction(type, isSuccess);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleLoginRangersAppLog(JSONObject args) {
        try {
            String type = args.getString("type");
            boolean isSuccess = args.getBoolean("isSuccess");
            SDKProxy.getInstance().loginRangersAppLog(type, isSuccess);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * userId is fetched only to require its presence: without it the account center is not opened.
     * The value itself is not passed on.
     */
    private void _handleOpenAccountCenter(JSONObject args) {
        try {
            args.getString("userId");
            SDKProxy.getInstance().openAccountCenter(_mContext);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleOpenAdCenter(JSONObject args) {
        SDKProxy.getInstance().openAdCenter(_mContext);
    }

    /**
     * isCallback is required. Any non-empty value, even "0", picks the callback variant, which
     * replies openAppComment with success. An empty string opens the plain page and sends no
     * reply.
     */
    private void _handleOpenAppComment(JSONObject args) {
        try {
            String isCallback = args.getString("isCallback");
            if (isCallback != null && !isCallback.isEmpty()) {
                SDKProxy.getInstance().openAppCommentWithCallback(_mContext, new JsonResultListener() {
                    @Override
                    public void onResult(boolean success, JSONObject json) {
                        try {
                            JSONObject msgObj = new JSONObject();
                            msgObj.put("msg", "openAppComment");
                            JSONObject data = new JSONObject();
                            data.put("success", success);
                            msgObj.put("args", data);
                            NativeCall.this.callJs(msgObj.toString());
                        } catch (JSONException e) {
                            Logger.exception(TAG, e);
                        }
                    }
                });
            } else {
                SDKProxy.getInstance().openAppComment(_mContext);
            }
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Replies under shareMiniProgram2Wechat, the same msg the share handler uses, with the SDK's
     * json as args. Note that path comes before appId in the SDK call.
     */
    private void _handleOpenMiniProgram(JSONObject args) {
        try {
            String appId = args.getString("miniProgramAppId");
            String path = args.getString("path");
            SDKProxy.getInstance().openMiniProgram(_mContext, path, appId, new ResultJsonCallback() {
                @Override
                public void onResult(boolean success, JSONObject json) {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "shareMiniProgram2Wechat");
                        msgObj.put("args", json);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleOpenMoment() {
        SDKProxy.getInstance().openMoment(_mContext);
    }

    /**
     * url is parsed with Uri.parse and opened by whichever app handles ACTION_VIEW;
     * FLAG_ACTIVITY_NEW_TASK lets it start from this context. If no app handles it, startActivity
     * throws ActivityNotFoundException. That exception is not caught here, so callNative returns
     * false.
     */
    private void _handleOpenUrl(JSONObject args) {
        try {
            String url = args.getString("url");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _mContext.startActivity(intent);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Hands url and dir to PatchDownloader and sends no reply from here.
     */
    private void _handlePatch(JSONObject args) {
        try {
            String url = args.getString("url");
            String dir = args.getString("dir");
            PatchDownloader.getInstance().downloadPatch(url, dir);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * volume arrives as a JSON number and is narrowed to float, e.g. 0.8 becomes 0.8f, before it
     * is passed with a fixed true flag.
     */
    private void _handlePlayMusic(JSONObject args) {
        try {
            String sound = args.getString("sound");
            double volume = args.getDouble("volume");
            MusicPlayer.getInstance().play(_mContext, sound, (float) volume, true);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * sound, volume and cache are all required. The cache flag goes to SoundPlayer unchanged.
     */
    private void _handlePlaySound(JSONObject args) {
        try {
            String sound = args.getString("sound");
            double volume = args.getDouble("volume");
            boolean cache = args.getBoolean("cache");
            SoundPlayer.getInstance().playSound(_mContext, sound, (float) volume, cache);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * imagePaths is forwarded as one string; it is not split here.
     */
    private void _handlePublishMoment(JSONObject args) {
        try {
            String content = args.getString("content");
            String imagePaths = args.getString("imagePaths");
            SDKProxy.getInstance().publishMoment(_mContext, content, imagePaths);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * All eight fields are required. number and amount go through getInt, which also accepts
     * numeric strings. _handlePurchaseRangersAppLog has the identical shape.
     */
    private void _handlePurchaseGDTAction(JSONObject args) {
        try {
            String type = args.getString("type");
            String name = args.getString("name");
            String contentId = args.getString("contentId");
            int number = args.getInt("number");
            String channel = args.getString("channel");
            String currency = args.getString("currency");
            int amount = args.getInt("amount");
            boolean isSuccess = args.getBoolean("isSuccess");
            SDKProxy.getInstance().purchaseGDTAction(type, name, contentId, number, channel, currency, amount, isSuccess);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handlePurchaseRangersAppLog(JSONObject args) {
        try {
            String type = args.getString("type");
            String name = args.getString("name");
            String contentId = args.getString("contentId");
            int number = args.getInt("number");
            String channel = args.getString("channel");
            String currency = args.getString("currency");
            int amount = args.getInt("amount");
            boolean isSuccess = args.getBoolean("isSuccess");
            SDKProxy.getInstance().purchaseRangersAppLog(type, name, contentId, number, channel, currency, amount, isSuccess);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * The cid sent to JS is the string passed to the callback's onError, the only method
     * overridden here. The callJs call is moved to the UI thread first.
     */
    private void _handlePushCid() {
        SDKProxy.getInstance().getPushCid(new StringCallback() {
            @Override
            public void onError(String cid) {
                AppActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject msgObj = new JSONObject();
                            msgObj.put("msg", "pushCid");
                            JSONObject data = new JSONObject();
                            data.put("cid", cid);
                            msgObj.put("args", data);
                            NativeCall.this.callJs(msgObj.toString());
                        } catch (JSONException e) {
                            Logger.exception(TAG, e);
                        }
                    }
                });
            }
        });
    }

    /**
     * begin and duration are both required ints.
     */
    private void _handlePushSilentTime(JSONObject args) {
        try {
            int begin = args.getInt("begin");
            int duration = args.getInt("duration");
            SDKProxy.getInstance().setPushSilentTime(_mContext, begin, duration);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleRegisterGDTAction(JSONObject args) {
        try {
            String type = args.getString("type");
            boolean isSuccess = args.getBoolean("isSuccess");
            SDKProxy.getInstance().registerGDTAction(type, isSuccess);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleRegisterRangersAppLog(JSONObject args) {
        try {
            String type = args.getString("type");
            boolean isSuccess = args.getBoolean("isSuccess");
            SDKProxy.getInstance().registerRangersAppLog(type, isSuccess);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Only SoundPlayer's cache is cleared; MusicPlayer is not called.
     */
    private void _handleReleaseAllSound() {
        SoundPlayer.getInstance().clearCache();
    }

    private void _handleRemoveNotify() {
    }

    /**
     * This handler and the se handlers below wrap their SDKProxy calls in catch-all blocks, so an
     * analytics failure is logged and never reaches callNative.
     */
    private void _handleSEGetDistinctId() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "seGetDistinctId");
            JSONObject data = new JSONObject();
            data.put("distinctId", SDKProxy.getInstance().seGetDistinctId());
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "distinctId: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * The key is spelled accountID, with a capital ID, and it is required.
     */
    private void _handleSELogin(JSONObject args) {
        try {
            String accountId = args.getString("accountID");
            SDKProxy.getInstance().seLogin(accountId);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSELogout() {
        SDKProxy.getInstance().seLogout();
    }

    private void _handleSEReportEventImmediately() {
        try {
            SDKProxy.getInstance().seReportEventImmediately();
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSESetChannel(JSONObject args) {
        try {
            String channel = args.getString("channel");
            SDKProxy.getInstance().seSetChannel(channel);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSESetSuperProperties(JSONObject args) {
        try {
            String key = args.getString("key");
            String value = args.getString("value");
            SDKProxy.getInstance().seSetSuperProperties(_mContext, key, value);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * The whole args object is forwarded, and the track methods below do the same; any field
     * reading happens on the SDKProxy side.
     */
    private void _handleSETrack(JSONObject args) {
        try {
            SDKProxy.getInstance().seTrack(args);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSETrackAppLogin(JSONObject args) {
        try {
            SDKProxy.getInstance().seTrackAppLogin(args);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSETrackAppRegister(JSONObject args) {
        try {
            SDKProxy.getInstance().seTrackAppRegister(args);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSETrackFirstEvent(JSONObject args) {
        try {
            SDKProxy.getInstance().seTrackFirstEvent(args);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSETrackOrder(JSONObject args) {
        try {
            SDKProxy.getInstance().seTrackOrder(args);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSETrackPurchase(JSONObject args) {
        try {
            SDKProxy.getInstance().seTrackPurchase(args);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * type takes precedence: when both type and name are present, only statisticByType runs. param
     * is required on either path. With neither key, nothing happens and no error is logged.
     */
    private void _handleSdkStatistic(JSONObject args) {
        try {
            if (args.has("type")) {
                int type = args.getInt("type");
                JSONObject param = args.getJSONObject("param");
                SDKProxy.getInstance().statisticByType(_mContext, type, param);
            } else if (args.has("name")) {
                String name = args.getString("name");
                JSONObject param = args.getJSONObject("param");
                SDKProxy.getInstance().statisticByName(_mContext, name, param);
            }
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSetCurrentUserIDGDTAction(JSONObject args) {
        try {
            String userId = args.getString("userId");
            SDKProxy.getInstance().setCurrentUserIdGDTAction(userId);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleSetCurrentUserIDRangersAppLog(JSONObject args) {
        try {
            String userId = args.getString("userId");
            SDKProxy.getInstance().setCurrentUserIdRangersAppLog(userId);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * volume is narrowed from double to float, as in _handlePlayMusic.
     */
    private void _handleSetMusicVolume(JSONObject args) {
        try {
            double volume = args.getDouble("volume");
            MusicPlayer.getInstance().setVolume((float) volume);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * language is an int forwarded to SDKProxy.setPreferredLanguage.
     */
    private void _handleSetPreferredLanguage(JSONObject args) {
        try {
            int language = args.getInt("language");
            SDKProxy.getInstance().setPreferredLanguage(_mContext, language);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * scene is an int. The reply repeats msg shareApp2Wechat with the SDK's json as args.
     */
    private void _handleShareApp2Wechat(JSONObject args) {
        try {
            String title = args.getString("title");
            String description = args.getString("description");
            String url = args.getString("url");
            int scene = args.getInt("scene");
            SDKProxy.getInstance().shareApp2Wechat(_mContext, scene, title, description, url, new ResultJsonCallback() {
                @Override
                public void onResult(boolean success, JSONObject json) {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "shareApp2Wechat");
                        msgObj.put("args", json);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Replies shareImageComplete with only success; the SDK's json is dropped.
     */
    private void _handleShareImage(JSONObject args) {
        try {
            String message = args.getString("message");
            String assetPath = args.getString("assetPath");
            int shareType = args.getInt("shareType");
            SDKProxy.getInstance().shareImage(_mContext, shareType, message, assetPath, new ResultJsonCallback() {
                @Override
                public void onResult(boolean success, JSONObject json) {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "shareImageComplete");
                        JSONObject data = new JSONObject();
                        data.put("success", success);
                        msgObj.put("args", data);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Replies shareLinkComplete with only success.
     */
    private void _handleShareLink(JSONObject args) {
        try {
            String title = args.getString("title");
            String link = args.getString("link");
            SDKProxy.getInstance().shareLink(_mContext, title, link, new ResultJsonCallback() {
                @Override
                public void onResult(boolean success, JSONObject json) {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "shareLinkComplete");
                        JSONObject data = new JSONObject();
                        data.put("success", success);
                        msgObj.put("args", data);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * All seven fields are required. The reply passes the SDK's json through unchanged.
     */
    private void _handleShareMiniProgram2Wechat(JSONObject args) {
        try {
            String appId = args.getString("miniProgramAppId");
            String query = args.getString("query");
            String title = args.getString("title");
            String description = args.getString("description");
            String url = args.getString("url");
            String imgAssetPath = args.getString("imgAssetPath");
            int scene = args.getInt("scene");
            SDKProxy.getInstance().shareMiniProgram2Wechat(_mContext, scene, title, description, imgAssetPath, appId, url, query, new ResultJsonCallback() {
                @Override
                public void onResult(boolean success, JSONObject json) {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "shareMiniProgram2Wechat");
                        msgObj.put("args", json);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Both outcomes reply traceDone with var1 and var2. onStatus sends success false with the
     * numeric code and message; onMessage sends success true with the two strings. args is not
     * read.
     */
    private void _handleShareTrace(JSONObject args) {
        SDKProxy.getInstance().shareTrace(new StatusCallback2() {
            @Override
            public void onStatus(int code, String msg) {
                super.onStatus(code, msg);
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "traceDone");
                    JSONObject data = new JSONObject();
                    data.put("success", false);
                    data.put("var1", code);
                    data.put("var2", msg);
                    msgObj.put("args", data);
                    String result = msgObj.toString();
                    NativeCall.this.callJs(result);
                } catch (Exception e) {
                    Logger.exception(TAG, e);
                }
            }

            @Override
            public void onMessage(String value1, String value2) {
                super.onMessage(value1, value2);
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "traceDone");
                    JSONObject data = new JSONObject();
                    data.put("success", true);
                    data.put("var1", value1);
                    data.put("var2", value2);
                    msgObj.put("args", data);
                    String result = msgObj.toString();
                    NativeCall.this.callJs(result);
                } catch (Exception e) {
                    Logger.exception(TAG, e);
                }
            }
        });
    }

    /**
     * adsId is read before keepAlive(true), so a missing adsId leaves keepAlive untouched. Once
     * set, the finally in onFinish resets it after finishRwdAds is sent, as in the payment flow.
     */
    private void _handleShowRewardAds(JSONObject args) {
        try {
            String adsId = args.getString("adsId");
            _mContext.keepAlive(true);
            SDKProxy.getInstance().showRewardAds(adsId, new StatusCallback() {
                @Override
                public void onFinish(boolean success) {
                    try {
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("msg", "finishRwdAds");
                        JSONObject data = new JSONObject();
                        data.put("success", success);
                        msgObj.put("args", data);
                        NativeCall.this.callJs(msgObj.toString());
                    } catch (JSONException e) {
                        Logger.exception(TAG, e);
                    } finally {
                        _mContext.keepAlive(false);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleStartGDTAction(JSONObject args) {
        SDKProxy.getInstance().startGDTAction();
    }

    private void _handleStopMusic() {
        MusicPlayer.getInstance().stop();
    }

    private void _handleStopSound(JSONObject args) {
        try {
            String sound = args.getString("sound");
            SoundPlayer.getInstance().stopSound(sound);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleThinkingInit() {
        SDKProxy.getInstance().thinkingInit(_mContext);
    }

    /**
     * accountId is checked for presence only. thinkingLogin receives the whole args object.
     */
    private void _handleThinkingLogin(JSONObject args) {
        try {
            args.getString("accountId");
            SDKProxy.getInstance().thinkingLogin(_mContext, args);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleThinkingSetSuperProperties(JSONObject args) {
        SDKProxy.getInstance().thinkingSetSuperProperties(_mContext, args);
    }

    /**
     * eventName is extracted, and args, which still contains eventName, is passed alongside it.
     */
    private void _handleThinkingTrack(JSONObject args) {
        try {
            String eventName = args.getString("eventName");
            SDKProxy.getInstance().thinkingTrack(_mContext, eventName, args);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleThinkingUserSet(JSONObject args) {
        SDKProxy.getInstance().thinkingUserSet(_mContext, args);
    }

    /**
     * Starts the install of url through ApkInstaller. apkUpdateReady reports whether that package
     * is ready.
     */
    private void _handleUpdateApk(JSONObject args) {
        try {
            String url = args.getString("url");
            ApkInstaller.getInstance().installRemoteApk(url);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * duration is read as a long and passed to Util.vibrate with the activity.
     */
    private void _handleVibrate(JSONObject args) {
        try {
            long duration = args.getLong("duration");
            Util.vibrate(_mContext, duration);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleXHExit(JSONObject args) {
        SDKProxy.getInstance().xhExit(_mContext);
    }

    /**
     * Replies xhGameId with SDKProxy.getUserId, the same value getGameConfig sends as gameId.
     */
    private void _handleXHGameId() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "xhGameId");
            JSONObject data = new JSONObject();
            data.put("gameId", SDKProxy.getInstance().getUserId(_mContext));
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "xhGameId: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleXHLogin(JSONObject args) {
        try {
            String userId = args.getString("userId");
            SDKProxy.getInstance().xhLogin(_mContext, userId);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    private void _handleXHLogout(JSONObject args) {
        try {
            String userId = args.getString("userId");
            SDKProxy.getInstance().xhLogin(_mContext, userId);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Replies xhPackageId with SDKProxy.getPackageId.
     */
    private void _handleXHPackageId() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "xhPackageId");
            JSONObject data = new JSONObject();
            data.put("packageId", SDKProxy.getInstance().getPackageId(_mContext));
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "xhPackageId: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Twelve fields are required. serverId is read as a string here, while _handleUpdateUserInfo
     * reads it as an int. getString also turns a numeric value into text, so either JSON type
     * works.
     */
    private void _handleXHPay(JSONObject args) {
        try {
            String channel = args.getString("channel");
            String userId = args.getString("userId");
            String tradeNo = args.getString("tradeNo");
            int amount = args.getInt("amount");
            String type = args.getString("type");
            String contentId = args.getString("contentId");
            String name = args.getString("name");
            String serverId = args.getString("serverId");
            String serverName = args.getString("serverName");
            String roleId = args.getString("roleId");
            String roleName = args.getString("roleName");
            int roleLevel = args.getInt("roleLevel");
            SDKProxy.getInstance()
                    .xhPay(_mContext, channel, userId, tradeNo, amount, type, contentId, name, serverId, serverName, roleId,
                    roleName, roleLevel);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * channel, isSuccess and userId are all required.
     */
    private void _handleXHRegister(JSONObject args) {
        try {
            String channel = args.getString("channel");
            boolean isSuccess = args.getBoolean("isSuccess");
            String userId = args.getString("userId");
            SDKProxy.getInstance().xhRegister(_mContext, channel, isSuccess, userId);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * vipLevel and dataType are ints, forwarded with the role and server fields.
     */
    private void _handleXHSubmitRole(JSONObject args) {
        try {
            String roleId = args.getString("roleId");
            String roleName = args.getString("roleName");
            int roleLevel = args.getInt("roleLevel");
            String serverId = args.getString("serverId");
            String serverName = args.getString("serverName");
            int vipLevel = args.getInt("vipLevel");
            int dataType = args.getInt("dataType");
            SDKProxy.getInstance().xhSubmitRole(_mContext, roleId, roleName, roleLevel, serverId, serverName, vipLevel, dataType);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    public void _handleClearScripCache(JSONObject args) {
        SDKProxy.getInstance().clearScripCache(_mContext);
    }

    /**
     * The operator type is read and replied within this one call.
     */
    public void _handleGetOperatorType(JSONObject args) {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "shanyanGetOperatorType");
            JSONObject data = new JSONObject();
            data.put("operatorType", SDKProxy.getInstance().getOperatorType(_mContext));
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "getOperatorType: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * The two callbacks give two distinct replies: the first sends shanyanOpenLoginAuth, the
     * second shanyanGetLoginStatus. In each, the success flag is written into the SDK's json,
     * which becomes args.
     */
    public void _handleOpenLoginAuth(JSONObject args) {
        SDKProxy.getInstance().openLoginAuth(_mContext, new BoolJsonCallback() {
            @Override
            public void onResult(boolean success, JSONObject json) {
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "shanyanOpenLoginAuth");
                    json.put("success", success);
                    msgObj.put("args", json);
                    NativeCall.this.callJs(msgObj.toString());
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                }
            }
        }, new BoolJsonCallback() {
            @Override
            public void onResult(boolean success, JSONObject json) {
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "shanyanGetLoginStatus");
                    json.put("success", success);
                    msgObj.put("args", json);
                    NativeCall.this.callJs(msgObj.toString());
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                }
            }
        });
    }

    /**
     * Pushes a ProductInfo to JS as reportUserInfo; no JS request triggers it.
     */
    public void reportUserInfo(ProductInfo info) {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "reportUserInfo");
            JSONObject data = new JSONObject();
            data.put("info", info.toJson());
            msgObj.put("args", data);
            this.callJs(msgObj.toString());
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Sends logout with success true through callJsSys rather than callJs.
     */
    public void logoutPositive() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "logout");
            JSONObject data = new JSONObject();
            data.put("success", true);
            msgObj.put("args", data);
            String result = msgObj.toString();
            this.callJsSys(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Forwards the back key to JS as onBackPressed. The message has no args key, so a JS listener
     * must not expect one.
     */
    public void onBackPressed() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "onBackPressed");
            String result = msgObj.toString();
            this.callJsSys(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Exit flow: onStart tells JS exitGame with success false, and onFinish sends success true.
     * onCancel shows the native confirmation dialog, whose exit button sends the same success true
     * message. All of these go through callJsSys.
     */
    public void handleExitGame() {
        SDKProxy.getInstance().exitGame(_mContext, new LifecycleCallback() {
            @Override
            public void onStart() {
                super.onStart();
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "exitGame");
                    JSONObject data = new JSONObject();
                    data.put("success", false);
                    msgObj.put("args", data);
                    String result = msgObj.toString();
                    NativeCall.this.callJsSys(result);
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "exitGame");
                    JSONObject data = new JSONObject();
                    data.put("success", true);
                    msgObj.put("args", data);
                    String result = msgObj.toString();
                    NativeCall.this.callJsSys(result);
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showExitDialog();
            }
        });
    }

    /**
     * message is required and only logged.
     */
    public void nativeDebug(JSONObject args) {
        try {
            String message = args.getString("message");
            Logger.debug(TAG, "Debug: " + message);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Must be called with the activity before any dispatch, callJs or callJsSys, because those
     * post through this activity.
     */
    public void initNativeCall(AppActivity activity) {
        this._mContext = activity;
    }

    /**
     * Evaluates cc.native.callJs('...') with content as the argument. Backslashes are doubled
     * before single quotes are escaped, and the order matters: it's becomes it\'s, whereas
     * escaping quotes first and then doubling would give it\\'s, which ends the string. A null
     * content becomes the literal text null in the script.
     */
    public void callJs(final String content) {
        // escaped so the content stays inside the single-quoted JS string
        final String escaped = content == null ? null : content.replace("\\", "\\\\").replace("'", "\\'");
        // cocos2d-x's runOnGLThread queues the runnable for the GL thread, where evalString runs.
        // That lets handlers call this method from SDK or UI threads.
        _mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.native.callJs('" + escaped + "');");
            }
        });
    }

    /**
     * Same escaping and GL-thread posting as callJs, but aimed at cc.native.callJsSys. In this
     * class it carries the exit, logout and back-key messages.
     */
    public void callJsSys(final String content) {
        // escaped so the content stays inside the single-quoted JS string
        final String escaped = content == null ? null : content.replace("\\", "\\\\").replace("'", "\\'");
        _mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.native.callJsSys('" + escaped + "');");
            }
        });
    }

    /**
     * Builds the dialog on the stored activity without posting to the main thread, so the caller
     * must already be on a thread that can show dialogs. Confirming sends exitGame with success
     * true through callJsSys; cancelling closes the dialog and sends nothing.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mContext);
        builder.setPositiveButton(R.string.text_exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msg", "exitGame");
                    JSONObject data = new JSONObject();
                    data.put("success", true);
                    msgObj.put("args", data);
                    String result = msgObj.toString();
                    NativeCall.this.callJsSys(result);
                } catch (JSONException e) {
                    Logger.exception(TAG, e);
                }
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setMessage(R.string.text_exit_confirm);
        builder.create().show();
    }

    /**
     * Replies with channelType set to an empty string; no channel is looked up.
     */
    public void getChannelType() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getChannelType");
            JSONObject data = new JSONObject();
            String ret = "";
            data.put("channelType", ret);
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "getChannelType: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }

    }

    /**
     * Replies with parentChannelType set to an empty string; no lookup is made.
     */
    public void getParentChannelType() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getParentChannelType");
            JSONObject data = new JSONObject();
            String ret = "";
            data.put("parentChannelType", ret);
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "getParentChannelType: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Reads the activity through _instance rather than this; both name the same singleton when the
     * method is reached through callNative.
     */
    public void getDeviceID() {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getDeviceID");
            JSONObject data = new JSONObject();
            String ret = DeviceIdManager.getDeviceId(_instance._mContext);
            data.put("deviceID", ret);
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "getDeviceID: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    public void uploadNode(JSONObject args) {
        try {
            args.getString("eventCode");
            args.getString("eventParams");
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * funcType must be present, but every value gets isSupported true.
     */
    public void isFunctionSupported(JSONObject args) {
        try {
            args.getInt("funcType");
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "isFunctionSupported");
            JSONObject data = new JSONObject();
            data.put("isSupported", true);
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "isFunctionSupported: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * funcType must be present. The reply's ret is an empty string.
     */
    public void callFunction(JSONObject args) {
        try {
            args.getInt("funcType");
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "callFunction");
            JSONObject data = new JSONObject();
            data.put("ret", "");
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "callFunction: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * key must be present. extrasConfig in the reply is an empty string.
     */
    public void getExtrasConfig(JSONObject args) {
        try {
            args.getString("key");
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "getExtrasConfig");
            JSONObject data = new JSONObject();
            data.put("extrasConfig", "");
            msgObj.put("args", data);
            String result = msgObj.toString();
            Logger.debug(TAG, "getExtrasConfig: " + result);
            this.callJs(result);
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    public void callFunctionWithParams(JSONObject args) {
        try {
            args.getInt("funcType");
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    public void callPlugin(JSONObject args) {
        try {
            args.getInt("funcType");
            args.getString("userId");
            args.getString("userName");
            args.getString("serverName");
            args.getString("vipLevel");
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * The static getters below return a value directly instead of posting a message. Each logs any
     * exception and returns an empty string.
     */
    public static String getOAID() {
        try {
            String oaid = SDKProxy.getInstance().getOaid();
            return oaid;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return "";
        }
    }

    /**
     * Synchronous counterpart of getDeviceID. When _instance is null, the NullPointerException is
     * caught and "" is returned.
     */
    public static String getDeviceIdSync() {
        try {
            String deviceId = DeviceIdManager.getDeviceId(_instance._mContext);
            return deviceId;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return "";
        }
    }

    /**
     * Removes every whitespace character, e.g. "AB 12 C" becomes "AB12C". A null or empty MODEL is
     * returned as is.
     */
    public static String getDeviceModel() {
        try {
            String model = Build.MODEL;
            if (null != model && !model.isEmpty()) {
                return model.replaceAll("\\s", "");
            }
            return model;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return "";
        }
    }

    /**
     * Same whitespace removal as getDeviceModel, applied to Build.BRAND.
     */
    public static String getDeviceBrand() {
        try {
            String brand = Build.BRAND;
            if (null != brand && !brand.isEmpty()) {
                return brand.replaceAll("\\s", "");
            }
            return brand;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return "";
        }
    }

    /**
     * Passes the stored activity to Util.getPhoneIMEI; any failure, including an unset _instance,
     * gives "".
     */
    public static String getIMEI() {
        try {
            String imei = Util.getPhoneIMEI(_instance._mContext);
            return imei;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return "";
        }
    }

    /**
     * Synchronous counterpart of _handleGetGDTChannel.
     */
    public static String getGdtChannel() {
        try {
            String channel = SDKProxy.getInstance().getChannelId(_instance._mContext);
            return channel;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return "";
        }
    }

    public static String getRangersChannel() {
        try {
            String channel = SDKProxy.getInstance().getSdkName();
            return channel;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return "";
        }
    }

    public static String getRangersExtra() {
        try {
            String extra = SDKProxy.getInstance().getSdkVersion();
            return extra;
        } catch (Exception e) {
            Logger.exception(TAG, e);
            return "";
        }
    }

    /**
     * Serializes SDKProxy.getUserInfoJson to text. A null result and an exception both give "".
     */
    public static String getUaAttribution() {
        try {
            JSONObject json = SDKProxy.getInstance().getUserInfoJson();
            if (null != json) {
                return json.toString();
            }
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
        return "";
    }

    /**
     * Same pattern as getUaAttribution, using SDKProxy.getConfigJson.
     */
    public static String getReAttribution() {
        try {
            JSONObject json = SDKProxy.getInstance().getConfigJson();
            if (null != json) {
                return json.toString();
            }
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
        return "";
    }

    /**
     * Returns "" at once; the dialog is posted to the main looper and shown later, so the return
     * value says nothing about the choice. Confirming clears PatchDownloader's cache and then
     * sends cleanFinish, a message with no args key. The handler is built from _instance._mContext
     * outside any try, so getInstance and initNativeCall must have run first.
     */
    public static String showCleanResDialog() {
        // 显示清理缓存提醒框
        Handler mainHandler = new Handler(_instance._mContext.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(_instance._mContext);
                builder.setPositiveButton(R.string.text_clean, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            Logger.info(TAG, "clean!");
                            // The cache is cleared before cleanFinish is built, so JS gets the
                            // message only after CleanCache returns.
                            PatchDownloader.getInstance().CleanCache();
                            JSONObject msgObj = new JSONObject();
                            msgObj.put("msg", "cleanFinish");
                            _instance.callJs(msgObj.toString());
                        } catch (Exception e) {
                            Logger.exception(TAG, e);
                        }
                    }
                });
                builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setMessage(R.string.text_clean_confirm);
                builder.create().show();
            }
        };
        mainHandler.post(myRunnable);
        return "";
    }

    /**
     * Clears the same cache right away, with no dialog and no cleanFinish message.
     */
    public static void cleanRes() {
        Logger.info(TAG, "cleanRes!");
        PatchDownloader.getInstance().CleanCache();
    }
}
