/*
 * Abstract base for mediated rewarded video ads that tracks one show's state: atomic flags for
 * reward, close, click, skip and completion, plus elapsed time and pause counts for an on-screen
 * reward capsule. Its RewardVideoListener drives the flow. onShow picks a capsule config from the
 * ad code, the space fallback or a debug payload; if that config is enabled, it registers a
 * callback with AdFillDispatcher, broadcasts "start" and starts a local RewardCapsule. Reward
 * verification and close each pass their guard once per show through compareAndSet, and reward may
 * also trigger a server verify POST; app listener callbacks are posted to the main thread.
 * stopRewardCapsule, called on close, skip and destroy, saves the capsule stats, broadcasts "stop"
 * and unregisters the callback.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;

import com.tapsdk.tapad.ActivityUtils;
import com.tapsdk.tapad.ApiConstants;
import com.tapsdk.tapad.AdContextTracker;
import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.CapsuleConfig;
import com.tapsdk.tapad.CryptorInterceptor;
import com.tapsdk.tapad.CryptorKey;
import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.SignatureInterceptor;
import com.tapsdk.tapad.AdManager;
import com.tapsdk.tapad.UrlParams;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class DirichletRewardVideoInnerAd extends DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> {
    public static final int NONE = 0;

    /**
     * Main-thread handler used for the delayed capsule removal check and for moving activity
     * dismissal onto the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * showRewardVideoAd resets these per-show guards to false. rewardVerified and closed are
     * flipped with compareAndSet so the reward and close paths each run once per show.
     */
    public final AtomicBoolean rewardVerified = new AtomicBoolean(false);
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public final AtomicBoolean clicked = new AtomicBoolean(false);
    public final AtomicBoolean skipped = new AtomicBoolean(false);
    public final AtomicBoolean videoCompleted = new AtomicBoolean(false);
    /**
     * Weak reference so the ad does not keep a finished activity alive; it stays empty until
     * showRewardVideoAd sets it.
     */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    public CapsuleConfig capsuleConfig = CapsuleConfig.defaultConfig();
    public RewardCapsule rewardCapsule;

    /**
     * Capsule stats saved when the capsule stops or copied from a remote snapshot, so trackEvent
     * can still report them after rewardCapsule is cleared.
     */
    public long elapsedMs;
    public int pauseCount;
    public int remotePid;
    /**
     * Key for this show's AdFillDispatcher callback and its capsule broadcasts. A non-null value
     * means a capsule session is active, and onShow checks it so it does not start a second
     * session.
     */
    public String processId;
    public String remoteProcessName = "";
    public String remoteActivityName = "";
    public String rewardSource = "partner";

    public DirichletRewardVideoInnerAd() {
        super(new RewardVideoListener());
    }

    @Override
    public void destroy() {
        // The capsule is stopped first so its stats are saved and the stop broadcast is sent
        // before the base teardown runs.
        stopRewardCapsule();
        super.destroy();
    }

    /**
     * Repeat calls are harmless: after the first call both rewardCapsule and processId are null,
     * so later calls from close, skip or destroy do nothing.
     */
    public final void stopRewardCapsule() {
        RewardCapsule capsule = rewardCapsule;
        if (capsule != null) {
            // The stats are read before release and before the reference is dropped, because
            // afterwards only these fields hold them.
            elapsedMs = capsule.elapsed();
            pauseCount = capsule.pauseCount;
            capsule.release();
            rewardCapsule = null;
        }

        if (processId != null) {
            AdFillDispatcher dispatcher = AdFillDispatcher.INSTANCE;
            Activity activity = activityRef.get();
            // The context comes from the activity, or from the app holder when there is no
            // activity. getApplicationContext is applied again, and if that gives null the holder
            // is used.
            Context appContext = activity != null ? activity.getApplicationContext() : AppContextHolder.context;
            String stopId = processId;
            Context context = appContext != null ? appContext.getApplicationContext() : null;
            if (context == null) {
                context = AppContextHolder.context;
            }
            // 广播通知 Capsule 进程停止
            if (context != null && !TextUtils.isEmpty(stopId)) {
                Intent intent = AdFillDispatcher.createIntent(context, "stop", stopId);
                try {
                    context.sendBroadcast(intent);
                } catch (Throwable e) {
                    DirichletADLogger.w("RewardCapsuleProcessBridge send failed", e);
                }
            }
            // The callback is removed under the same id used for the stop broadcast. processId is
            // then cleared so a later show can start a new session.
            String removeId = processId;
            if (removeId != null) {
                if (!TextUtils.isEmpty(removeId)) {
                    AdFillDispatcher.INSTANCE.callbacks.remove(removeId);
                }
                processId = null;
            }
        }
    }

    @Override
    public final AdType getAdType() {
        return AdType.RewardedAd;
    }

    @Keep
    protected abstract void innerShowRewardVideoAd(Activity activity);

    /**
     * Only a positive duration, a positive pid and a non-negative pause count overwrite the local
     * values, so a snapshot holding 0 or -1 keeps what the local capsule recorded. The process and
     * activity names are always copied, even when null.
     */
    public static void applyCapsuleSnapshot(DirichletRewardVideoInnerAd ad, AdFillDispatcher.CapsuleSnapshot snapshot) {
        if (snapshot.durationMs > 0L) ad.elapsedMs = snapshot.durationMs;
        if (snapshot.pauseCount >= 0) ad.pauseCount = snapshot.pauseCount;
        if (snapshot.remotePid > 0) ad.remotePid = snapshot.remotePid;
        ad.remoteProcessName = snapshot.processName;
        ad.remoteActivityName = snapshot.activityName;
    }

    /**
     * The delayed task holds this exact capsule; removeCapsule then checks that it is still the
     * current one before releasing it.
     */
    public final void scheduleCapsuleRemoval(RewardCapsule capsule) {
        // 1.8 秒后若 Capsule 仍未挂载且广告未关闭，则释放
        mainHandler.postDelayed(() -> removeCapsule(capsule), 1800L);
    }

    private void removeCapsule(RewardCapsule capsule) {
        // The capsule is left alone when a newer capsule has replaced it, when its overlay view
        // has been attached, or when the ad is closed, because handleClose has already stopped it
        // through stopRewardCapsule.
        if (rewardCapsule != capsule) return;
        if (capsule.overlayView != null) return;
        if (closed.get()) return;
        capsule.release();
        if (rewardCapsule == capsule) {
            rewardCapsule = null;
        }
    }

    /**
     * Builds one analytics event for the current show. Elapsed time and pause count come from the
     * live capsule if there is one, otherwise from the values saved when it stopped. Missing
     * config parts fall back to "" or 0.
     */
    public final void trackEvent(int eventId, String closeResult, String source, String errorCode) {
        EventReporter reporter = EventReporter.getInstance();
        Map<String, Object> param = new HashMap<>();
        param.put("track_id", trackId != null ? trackId : "");
        param.put("space_id", config != null && config.getSpaceConfig() != null ? config.getSpaceConfig().spaceId : 0L);
        param.put("ad_codebit_id", config != null ? config.getNetworkSpaceId() : "");
        param.put("adn", config != null && config.adNetworkType != null ? config.adNetworkType.getName() : "");
        param.put("variant", capsuleConfig != null ? capsuleConfig.variant : "");
        param.put("elapsed_ms", rewardCapsule != null ? rewardCapsule.elapsed() : elapsedMs);
        param.put("pause_count", rewardCapsule != null ? rewardCapsule.pauseCount : pauseCount);
        param.put("remote_pid", remotePid);
        param.put("remote_process_name", remoteProcessName);
        param.put("remote_activity_name", remoteActivityName);
        param.put("close_result", closeResult);
        param.put("reward_source", source);
        param.put("error_code", errorCode);
        reporter.report(eventId, param);
    }

    /**
     * Grants the reward from the capsule countdown, using the reward amount and name from the ad
     * request. Event 101 is always sent. Event 102 is sent only when this call wins the
     * rewardVerified guard, so a reward the partner SDK already gave is not granted twice.
     */
    public final void onCountdownFallback() {
        trackEvent(101, "", "fallback_countdown", "");

        DirichletAdRequest request = this.adSlot;
        int amount = request != null ? request.rewardAmount : 0;
        String name = request != null ? request.rewardName : "";
        if (getListener() instanceof RewardVideoListener
                && ((RewardVideoListener) getListener()).handleRewardVerify(this, true, amount, name, 0, "", "fallback_countdown")) {
            trackEvent(102, "", "fallback_countdown", "");
        }
    }

    /**
     * Finishes the listed activities one at a time, starting at index, and skips invalid entries.
     * Running past the end reports event 103 "failed" with no_dismiss_target when success is true,
     * or dismiss_failed when it is false. An activity that is already finishing ends the chain
     * with already_dismissing.
     */
    public final void dismissActivities(List<Activity> activities, int index, boolean success) {
        // Off the main thread, the same call is posted to the main thread with the same arguments,
        // so the whole chain runs there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> retryDismissActivities(activities, index, success));
            return;
        }
        if (activities == null || index >= activities.size()) {
            trackEvent(103, "failed", "fallback_countdown", success ? "no_dismiss_target" : "dismiss_failed");
            return;
        }
        Activity activity = activities.get(index);
        if (ActivityUtils.isInvalid(activity)) {
            dismissActivities(activities, index + 1, success);
            return;
        }
        if (activity.isFinishing()) {
            String dismissFailed = "already_dismissing";
            trackEvent(103, "failed", "fallback_countdown", dismissFailed);
            return;
        }
        try {
            activity.finish();
        } catch (Exception e) {
            trackEvent(103, "failed", "fallback_countdown", "dismiss_failed");
            return;
        }

        // After 150 ms the next step checks whether this finish took effect before moving to the
        // next activity.
        mainHandler.postDelayed(() -> dismissNextActivity(activity, activities, index, success), 150L);
    }

    private void dismissNextActivity(Activity previous, List<Activity> activities, int index, boolean success) {
        // Example with two activities: index 0 is finished, and 150 ms later it reports
        // isFinishing, so the success event and close fire and index 1 is never touched. Had it
        // still been running, index 1 would be tried next.
        if (ActivityUtils.isInvalid(previous) || previous.isFinishing()) {
            // 页面已关闭，记录成功并触发关闭回调
            trackEvent(103, "success", "fallback_countdown", "");
            if (getListener() instanceof RewardVideoListener) {
                ((RewardVideoListener) getListener()).handleClose(this);
            }
            return;
        }

        dismissActivities(activities, index + 1, success);
    }

    private void retryDismissActivities(List<Activity> activities, int index, boolean success) {
        dismissActivities(activities, index, success);
    }

    /**
     * Listener created by the inner ad's constructor. It adds capsule handling to the base
     * callbacks and forwards show, click, close and reward to the app's interaction listener on
     * the main thread.
     */
    public static final class RewardVideoListener extends DirichletAdListener<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> {
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public DirichletRewardVideoAd.RewardAdInteractionListener interactionListener;

        public final void handleClose(DirichletRewardVideoInnerAd ad) {
            ad.stopRewardCapsule();
            // stopRewardCapsule runs on every close call, but only the first close per show
            // reaches the base onClose and the app.
            if (!ad.closed.compareAndSet(false, true)) return;
            super.onClose(ad);
            if (interactionListener != null) {
                mainHandler.post(this::notifyClose);
            }
        }

        @Override
        public final void onRewardVerify(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad, boolean reward, int status, String msg, int code, String info) {
            // Rewards reported by the partner SDK are tagged "partner"; the countdown fallback
            // calls handleRewardVerify directly with its own source.
            handleRewardVerify((DirichletRewardVideoInnerAd) ad, reward, status, msg, code, info, "partner");
        }

        public final boolean handleRewardVerify(DirichletRewardVideoInnerAd ad, boolean reward, int status, String msg, int code, String info, String source) {
            // Returns false when a reward was already verified for this show, so callers can tell
            // whether their grant took effect.
            if (!ad.rewardVerified.compareAndSet(false, true)) return false;
            ad.rewardSource = source;
            super.onRewardVerify(ad, reward, status, msg, code, info);
            if (ad.adSlot != null
                    && ad.config != null
                    && ad.config.getSpaceConfig() != null
                    && ad.config.getSpaceConfig().callbackVerify == 2) {
                // Server verification runs only when the space's callbackVerify is 2. It allows
                // three requests in total, sharing one counter.
                requestVerify(ad, ad.adSlot, new AtomicInteger(3));
            }
            // listener 回调 post 到主线程，与其他 interaction 回调线程模型一致
            if (interactionListener != null) {
                // Arguments are matched by position to the app interface: status is passed as
                // amount, msg as name, and info as msg.
                mainHandler.post(() -> notifyRewardVerify(reward, status, msg, code, info));
            }
            return true;
        }

        /**
         * Builds and enqueues one signed and encrypted POST; on failure RewardVerifyCallback calls
         * back here with the same counter. The media key is split at 32 characters, the first 32
         * for signing and the rest for encryption, so the key must be at least 32 characters long.
         */
        public final void requestVerify(DirichletRewardVideoInnerAd ad, DirichletAdRequest adRequest, AtomicInteger count) {
            DirichletAdConfig config = AdManager.getInstance().adConfig;

            // Without a global ad config no request is sent and no failure event is reported.
            if (config == null) {
                return;
            }

            CryptorKey signKey = new CryptorKey(config.mMediaId, config.mMediaKey.substring(0, 32));
            CryptorKey cryptorKey = new CryptorKey(config.mMediaId, config.mMediaKey.substring(32));
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new SignatureInterceptor(signKey))
                    .addInterceptor(new CryptorInterceptor(cryptorKey));
            OkHttpClient client = builder.build();

            // 发起POST请求
            String url = ApiConstants.buildUrl(ApiConstants.baseUrl, "/ad-config/dirichlet_sdk_verify");
            url = UrlParams.appendParams(url, new HashMap<>());
            // 通用Header
            Request.Builder header = new Request.Builder().url(url);
            List<String> headerNames = AdContextTracker.cachedValues;
            String userAgent = AdContextTracker.Holder.INSTANCE.getUserAgent(url);
            header.addHeader("Content-Encoding", "tap_cryptor")
                    .addHeader("Content-Type", "application/json");
            header.addHeader("User-Agent", userAgent);
            // 请求传入的参数
            JSONObject object = new JSONObject();
            // An error while filling the body is ignored, and the request is sent with the fields
            // put so far.
            try {
                object.put("user_id", adRequest.userId);
                object.put("extra", adRequest.extra1);
                object.put("track_id", ad.trackId);
                object.put("space_id", ad.config.getSpaceConfig().spaceId);
                object.put("network_type", ad.config.adNetworkType.getValue());
            } catch (Exception e) {
            }
            header.post(RequestBody.create(MediaType.parse("application/json"), object.toString()));
            Call call = client.newCall(header.build());
            //异步请求
            call.enqueue(new RewardVerifyCallback(adRequest, this, ad, count));
        }

        private void notifyRewardVerify(boolean reward, int status, String msg, int code, String info) {
            interactionListener.onRewardVerify(reward, status, msg, code, info);
        }

        private void notifyShow() {
            interactionListener.onAdShow();
        }

        private void notifyClose() {
            interactionListener.onAdClose();
        }

        @Override
        public final void onClose(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad) {
            // Partner close events are routed through handleClose, so the capsule stop and the
            // once-per-show guard apply to them too.
            handleClose((DirichletRewardVideoInnerAd) ad);
        }

        @Override
        public final void onDestroy(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad) {
            DirichletRewardVideoInnerAd rewardAd = (DirichletRewardVideoInnerAd) ad;
            rewardAd.stopRewardCapsule();
            super.onDestroy(ad);
        }

        @Override
        public final void onSkip(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad) {
            DirichletRewardVideoInnerAd rewardAd = (DirichletRewardVideoInnerAd) ad;
            // A skip stops the capsule but does not mark the ad closed; the close path still runs
            // later.
            rewardAd.stopRewardCapsule();
            super.onSkip(ad);
        }

        @Override
        public final void onVideoComplete(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad, long endTimeL) {
            super.onVideoComplete(ad, endTimeL);
        }

        @Override
        public final void onVideoError(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad, int errorCode, String message) {
            super.onVideoError(ad, errorCode, message);
        }

        @Override
        public final void onShow(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad, View view) {
            super.onShow(ad, view);
            DirichletRewardVideoInnerAd rewardAd = (DirichletRewardVideoInnerAd) ad;
            // A capsule starts only when no capsule session is registered, no local capsule exists
            // and the ad is not yet closed.
            if (rewardAd.processId == null
                    && rewardAd.rewardCapsule == null
                    && !rewardAd.closed.get()) {

                // 解析 capsulePayload（space 级 fallback + debug payload）
                AdCodeBitConfig cfg = rewardAd.config;
                CapsuleConfig parsedConfig = null;
                if (cfg != null) {
                    // Payload order: the ad code's capsule JSON, then the space fallback, then,
                    // only in debug mode, reward_fallback_capsule_debug from the global config
                    // data.
                    JSONObject payload = CapsuleConfig.parsePayload(cfg.capsuleJson);
                    if (payload == null && cfg.getSpaceConfig() != null) {
                        payload = CapsuleConfig.parsePayload(cfg.getSpaceConfig().fallbackCapsuleJson);
                    }
                    if (payload == null) {
                        DirichletAdConfig adConfig = AdManager.getInstance().adConfig;
                        if (adConfig != null && adConfig.mIsDebug) {
                            JSONObject data = CapsuleConfig.toJsonObject(adConfig.data);
                            payload = data != null ? CapsuleConfig.toJsonObject(data.opt("reward_fallback_capsule_debug")) : null;
                        }
                    }
                    if (payload != null) {
                        // The "enable" key is used over "reward_capsule_enable" whenever it is
                        // present.
                        boolean enabled = CapsuleConfig.toBoolean(payload.opt(payload.has("enable") ? "enable" : "reward_capsule_enable"));

                        Object countdownValue = payload.opt("countdown_seconds");
                        double countdownSeconds;
                        // Countdown examples: "45" becomes 45.0, 600 is capped to 300.0, and -5,
                        // "abc" or a non-number give 0.0. A missing or null key defaults to 30.0.
                        if (countdownValue != null && countdownValue != JSONObject.NULL) {
                            double parsed;
                            if (countdownValue instanceof Number) {
                                parsed = ((Number) countdownValue).doubleValue();
                            } else if (countdownValue instanceof String) {
                                try {
                                    parsed = Double.parseDouble((String) countdownValue);
                                } catch (Exception e) {
                                    parsed = 0.0;
                                }
                            } else {
                                parsed = 0.0;
                            }
                            countdownSeconds = parsed <= 0.0 ? 0.0 : Math.min(parsed, 300.0);
                        } else {
                            countdownSeconds = 30.0;
                        }

                        Object variantValue = payload.opt("variant");
                        String variantText = (variantValue == null ? "" : String.valueOf(variantValue)).trim().toUpperCase(Locale.US);
                        // After trimming and upper-casing, only "B" selects variant B; " b "
                        // becomes "B", and anything else, including empty, becomes "A".
                        String variant = "B".equals(variantText) ? "B" : "A";

                        Set<String> adnAllowlist;
                        // A missing or null allowlist defaults to CSJ and GDT; an explicit list
                        // replaces those defaults entirely.
                        if (payload.has("adn_allowlist") && !payload.isNull("adn_allowlist")) {
                            adnAllowlist = CapsuleConfig.parseStringSet(payload.opt("adn_allowlist"));
                        } else {
                            adnAllowlist = new HashSet<>();
                            adnAllowlist.add("CSJ");
                            adnAllowlist.add("GDT");
                        }

                        // An enabled payload with a 0-second countdown is dropped. parsedConfig is
                        // set only in the enabled branch below, so disabled payloads also end up
                        // with CapsuleConfig.defaultConfig().
                        if (!enabled || !(countdownSeconds <= 0.0)) {
                            CapsuleConfig candidate = new CapsuleConfig(enabled, countdownSeconds, variant, adnAllowlist);
                            AdNetworkType networkType = cfg.adNetworkType;
                            if (enabled && networkType != null) {
                                // 仅当当前 ADN 的任一别名在白名单内时启用
                                Set<String> aliases = new HashSet<>();
                                // Only AD_TT and AD_GDT have aliases; any other network gets an
                                // empty set and so falls back to the default config. For example,
                                // AD_GDT with allowlist {"YLH"} matches, while AD_TT with {"GDT"}
                                // does not.
                                if (networkType == AdNetworkType.AD_TT) {
                                    aliases.add("CSJ");
                                    aliases.add("PANGLE");
                                    aliases.add("BUAD");
                                } else if (networkType == AdNetworkType.AD_GDT) {
                                    aliases.add("GDT");
                                    aliases.add("YLH");
                                    aliases.add("YOU_LIANG_HUI");
                                    aliases.add("YOULIANGHUI");
                                }
                                for (String alias : aliases) {
                                    if (candidate.adnAllowlist.contains(alias)) {
                                        parsedConfig = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (parsedConfig == null) {
                    parsedConfig = CapsuleConfig.defaultConfig();
                }
                rewardAd.capsuleConfig = parsedConfig;

                if (!parsedConfig.enabled) {
                    if (rewardAd.config != null) {
                        rewardAd.config.getNetworkSpaceId();
                    }
                    Objects.toString(rewardAd.config == null ? "" : rewardAd.config.adNetworkType);
                } else {
                    // The id joins the pid, nanoTime and the trackId hash with underscores; the
                    // hash part is 0 when trackId is null.
                    rewardAd.processId = Process.myPid() + "_" + System.nanoTime() + "_"
                            + (rewardAd.trackId != null ? rewardAd.trackId.hashCode() : 0);
                    if (rewardAd.config != null) {
                        rewardAd.config.getNetworkSpaceId();
                    }
                    Process.myPid();

                    AdFillDispatcher dispatcher = AdFillDispatcher.INSTANCE;
                    Activity activity = rewardAd.activityRef.get();
                    Context appContext = activity != null ? activity.getApplicationContext() : AppContextHolder.context;
                    dispatcher.init(appContext);
                    String callbackId = rewardAd.processId;
                    CapsuleCallback callback = new CapsuleCallback(rewardAd);
                    if (!TextUtils.isEmpty(callbackId)) {
                        // The callback is stored under processId so stopRewardCapsule can remove
                        // it with the same key.
                        dispatcher.callbacks.put(callbackId, callback);
                    }

                    // 广播通知 Capsule 进程开始倒计时
                    String startId = rewardAd.processId;
                    CapsuleConfig capsuleConfig = rewardAd.capsuleConfig;
                    Context context = appContext != null ? appContext.getApplicationContext() : null;
                    if (context == null) {
                        context = AppContextHolder.context;
                    }
                    if (context != null && !TextUtils.isEmpty(startId) && capsuleConfig != null && capsuleConfig.enabled) {
                        dispatcher.init(context);
                        Intent intent = AdFillDispatcher.createIntent(context, "start", startId);
                        intent.putExtra("countdown_seconds", capsuleConfig.countdownSeconds);
                        intent.putExtra("variant", capsuleConfig.variant);
                        Process.myPid();
                        try {
                            context.sendBroadcast(intent);
                        } catch (Throwable e) {
                            DirichletADLogger.w("RewardCapsuleProcessBridge send failed", e);
                        }
                    }

                    // The local capsule starts after the broadcast and is handed to the delayed
                    // removal check, which releases it if its overlay never attaches.
                    RewardCapsule capsule = new RewardCapsule(
                            rewardAd.capsuleConfig, rewardAd.activityRef.get(),
                            new CapsuleListener(rewardAd), null);
                    rewardAd.rewardCapsule = capsule;
                    capsule.start();
                    rewardAd.scheduleCapsuleRemoval(capsule);
                }
            }

            // The app's onAdShow is posted on every onShow, whether or not a capsule started.
            if (interactionListener != null) {
                mainHandler.post(this::notifyShow);
            }
        }

        @Override
        public final void onClick(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad, View view, MotionEvent event) {
            super.onClick(ad, view, event);
            if (interactionListener != null) {
                mainHandler.post(this::notifyClick);
            }
        }

        private void notifyClick() {
            interactionListener.onAdClick();
        }
    }
}
