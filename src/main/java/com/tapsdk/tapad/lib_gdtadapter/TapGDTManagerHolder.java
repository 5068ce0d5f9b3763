/*
 * Initializes the GDT SDK for the aggregation layer and publishes the outcome in a static flag
 * that the load runnables in this package check before requesting ads. init first rejects a
 * conflicting earlier app id and, unless version limits are lifted, mismatched adapter and SDK
 * versions. It then reports the SDK version and applies multi-process, privacy, personalization,
 * conversion, channel and user-data settings. Only after that does it initialize and start the
 * SDK, whose start callback sets the flag and notifies the init listener.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.IAdNetworkManager;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class TapGDTManagerHolder implements IAdNetworkManager {
    /**
     * Only the start callbacks below change this flag. It stays false while start is pending, so
     * loads issued before then fail.
     */
    static AtomicBoolean initSuccess = new AtomicBoolean(false);

    /**
     * Builds the privacy permission map from the media config. The two address keys both follow
     * the WiFi state permission.
     */
    private static Map<String, Boolean> getPrivacyInfo(MediaConfig config) {
        Map<String, Boolean> map = new HashMap<>();
        map.put("cell_id", config.isCanUseLocation());
        map.put("device_id", config.isCanUsePhoneState());
        map.put("android_id", config.isCanUseAndroidId());
        map.put("mipaddr", config.isCanUseWifiState());
        map.put("wipaddr", config.isCanUseWifiState());
        return map;
    }

    @Override
    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.AD_GDT;
    }

    @Override
    public void init(Context context, MediaConfig config, IAdIpc.IInitListener listener) {

        String oldAppId = Utils.getOldAppId();
        // An empty stored id passes. A non-empty one that differs from the media id stops init
        // before any SDK setting is touched.
        if (!TextUtils.isEmpty(oldAppId) && !config.getMediaId().equals(oldAppId)) {
            Log.e("DirichletAD", "有历史非Dirichlet聚合优量汇appId，请迁移");
            listener.onInitFail(-1, "有历史非Dirichlet聚合优量汇appId，请迁移, 历史old app_id:" + oldAppId);
            return;
        }

        // Both version checks are skipped when the config lifts version limits. Otherwise the
        // aggregation version and the integrated SDK version must equal the fixed values written
        // here.
        if (!config.isSdkVersionNoLimited() && DirichletSdk.getVersion() !=
                40208003) {
            Log.e("DirichletAD", "优量汇 adapter 版本与聚合版本不一致，请更新至最新版本");
            listener.onInitFail(-1, "优量汇 adapter 版本与聚合版本不一致，请更新至最新版本");
            return;
        }

        String SDKVersionName = SDKStatus.getIntegrationSDKVersion();
        if (!config.isSdkVersionNoLimited() && !SDKVersionName.equals("4.690.1560")) {
            Log.e("DirichletAD", "优量汇使用版本为:" + SDKVersionName + ", 请使用聚合版本：" + "4.690.1560");
            listener.onInitFail(-1, "优量汇使用版本为:" + SDKVersionName + ", 请使用聚合版本：" + "4.690.1560");
            return;
        }

        DirichletSdk.sedThirdSdkVersion(AdNetworkType.AD_GDT, SDKVersionName, "4.2.8.3");
        if (config.isSupportMultiProcess()) {
            MultiProcessFlag.setMultiProcess(true);
        }

        GlobalSetting.setAgreeReadDeviceId(config.isCanUsePhoneState());
        GlobalSetting.setAgreeReadAndroidId(config.isCanUseAndroidId());
        // 开启应用安装列表的获取。
        GlobalSetting.setEnableCollectAppInstallStatus(config.isCanGetInstallList());

        GlobalSetting.setAgreeReadPrivacyInfo(getPrivacyInfo(config));

        // Enabled personalized ads map to state 0 and disabled ones to 1. putMediaGlobalSettings
        // applies the same mapping later.
        GlobalSetting.setPersonalizedState(config.isPersonalizedAdEnabled() ? 0 : 1);
        Map<String, Boolean> convOptimizeInfo = new HashMap<>();
        convOptimizeInfo.put("soate", config.isSoate());
        convOptimizeInfo.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(convOptimizeInfo);
        GlobalSetting.setChannel((int) config.getChannel());

        Map<String, String> userDataMap = new HashMap<>();
        userDataMap.put("shakable", config.isEnableShake() ? "1" : "0");

        GlobalSetting.setExtraUserData(userDataMap);

        // Every GlobalSetting call above runs before initWithoutStart and start, so the SDK starts
        // with those settings in place.
        GDTAdSdk.initWithoutStart(context, config.getMediaId());

        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartFailed(Exception e) {
                // A failed start clears the flag, so every runnable keeps refusing loads with code
                // 9999.
                initSuccess.set(false);
                listener.onInitFail(9999, e.toString());
            }

            @Override
            public void onStartSuccess() {
                initSuccess.set(true);
                listener.onInitSuccess();
            }
        });
    }

    public void putMediaGlobalSettings(Context context, MediaConfig mediaConfig, String key, String value) {
        // Only the personal_ads_type key is handled, and its value is not read. The state is taken
        // again from the media config.
        if (!"personal_ads_type".equals(key)) {
            return;
        }
        GlobalSetting.setPersonalizedState(mediaConfig.isPersonalizedAdEnabled() ? 0 : 1);
    }
}
