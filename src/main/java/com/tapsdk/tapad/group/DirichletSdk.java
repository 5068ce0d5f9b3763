package com.tapsdk.tapad.group;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdContextTracker;
import com.tapsdk.tapad.AdManager;
import com.tapsdk.tapad.ApiConstants;
import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.DeviceInfoCollector;
import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.PhoneStateManager;
import com.tapsdk.tapad.SdkInitializer;
import com.tapsdk.tapad.SdkStarter;
import com.tapsdk.tapad.group.ads.AdFillDispatcher;
import com.tapsdk.tapad.group.config.AdConfigStore;
import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.List;

/**
 * 广告 SDK 入口类，用于 SDK 的初始化、全局配置管理以及第三方 SDK 版本设置
 */
@Keep
public class DirichletSdk {

    /**
     * SDK 初始化回调接口
     *
     * <p>用于监听 SDK 初始化过程的结果，包括初始化成功和失败两种情况。</p>
     */
    @Keep
    public interface InitListener {

        /**
         * SDK 初始化成功时回调
         */
        void onInitSuccess();

        /**
         * SDK 初始化失败时回调
         *
         * @param code 错误码
         * @param msg  描述错误信息的文本
         */
        void onInitFail(int code, String msg);
    }

    /**
     * 获取当前 SDK 版本号
     *
     * @return 整型版本号
     */
    @Keep
    public static int getVersion() {
        return 40208003;
    }

    /**
     * 初始化 SDK
     *
     * <p>注意：调用此方法时，请传入 Application 的 Context。</p>
     *
     * @param context  应用的上下文，推荐传入 ApplicationContext
     * @param config   初始化的配置参数，包含媒体 ID 等
     * @param listener 初始化结果的监听器，用于处理成功或失败回调
     */
    @Keep
    public static void init(final Context context, DirichletAdConfig config,
            InitListener listener) {
        // Rejected arguments end the call here, before any global state is set.
        if (!DirichletAdManager.get().checkArgs(context, config, listener)) {
            return;
        }
        // This runs before the application-context check below, so it has already taken effect
        // when that check fails.
        DirichletAdManager.get().init(context, config);

        AppContextHolder.setContext(context);
        // Failing here returns before the AdManager lock is taken, so none of the setup below
        // runs. The listener gets code -1.
        if (AppContextHolder.context == null) {
            DirichletADLogger.e("请使用 application context 初始化");
            if (listener != null) {
                listener.onInitFail(-1, "请使用 application context 初始化");
            }
            return;
        }

        AdManager adManager = AdManager.getInstance();
        // putMediaGlobalSettings locks the same AdManager object, so a settings write cannot
        // interleave with this setup.
        synchronized (adManager) {
            if (config.mIsDebug) {
                DirichletADLogger.setIsDebug(true);
            }

            adManager.mediaId = config.mMediaId;
            adManager.adConfig = config;
            adManager.configStore = AdConfigStore.getInstance();

            // after the config is set, so the device ids are read as its controller allows
            SdkInitializer.initialize(context);

            // 手机状态管理
            PhoneStateManager phoneStateManager = PhoneStateManager.Holder.INSTANCE;
            DirichletAdCustomController customController = config.mCustomController;
            // Phone state is used only when a custom controller is given and allows it. Without a
            // controller it stays off. This must be set before init(context) below.
            phoneStateManager.setCanUsePhoneState(customController != null &&
                    customController.isCanUsePhoneState());
            phoneStateManager.init(context);

            List<String> hostList = AdContextTracker.hostList;
            AdContextTracker tracker = AdContextTracker.Holder.INSTANCE;
            tracker.contextRef = new WeakReference<>(context);
            try {
                // The host list is rebuilt from the defaults, skipping empty entries. If that
                // throws, the host of ApiConstants.baseUrl is appended instead, and a failure
                // there is ignored.
                hostList.clear();
                for (String host : AdContextTracker.defaultHosts) {
                    if (!TextUtils.isEmpty(host)) {
                        hostList.add(host);
                    }
                }
            } catch (Exception ignore) {
                // 回退到默认接口域名
                try {
                    hostList.add(new URI(ApiConstants.baseUrl).getHost());
                } catch (Exception e) {
                    // ignore
                }
            }
            tracker.start();

            EventReporter.getInstance().init(context);

            // Apart from the context failure above, this method only passes the listener on, here
            // to the config store.
            adManager.configStore.init(context, config, listener);
            adManager.configStore.load(context, config);

            SdkStarter.start();

            DeviceInfoCollector.getInstance().collect(context);

            AdFillDispatcher.INSTANCE.start(context);
        }
    }

    /**
     * 自定义全局配置
     */
    @Keep
    public static void putMediaGlobalSettings(String adSpaceId, String extInfo) {
        AdManager adManager = AdManager.getInstance();
        synchronized (adManager) {
            // The store is updated only when the saved value changed and init has already set both
            // the config store and the context. Before init, the value stays only in settings.
            boolean isSettingChanged = adManager.mediaGlobalSettings.save(adSpaceId, extInfo);
            if (isSettingChanged && adManager.configStore != null
                    && AppContextHolder.context != null) {
                adManager.configStore.putMediaSettings(AppContextHolder.context, adSpaceId,
                        extInfo);
            }
        }
    }

    /**
     * 设置第三方 SDK 版本号
     *
     * @param type 渠道类型
     */
    @Keep
    public static void sedThirdSdkVersion(AdNetworkType type, String adSpaceId, String sdkVersion) {
        AdManager.getInstance().setThirdSdkVersion(type, adSpaceId, sdkVersion);
    }
}
