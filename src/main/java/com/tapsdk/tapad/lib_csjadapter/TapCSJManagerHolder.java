/*
 * Runs a chain of guards before starting TTAdSdk, then starts it with settings taken from
 * MediaConfig and the global Dirichlet controller. The guards are a conflicting stored app id, an
 * adapter/aggregator version mismatch, a 16 KB page size and a TTAdSdk version mismatch. Each one
 * reports onInitFail(-1, ...) and returns. When all guards pass, init reports the detected TTAdSdk
 * version to DirichletSdk, turns the aggregator's direct-download network bit flags into an int
 * array, and calls TTAdSdk.init and then TTAdSdk.start. The TTAdConfig's custom controller answers
 * privacy questions from MediaConfig and device-identifier questions from the Dirichlet
 * controller. The start callback writes the static initSuccess flag, and the load runnables in
 * this package check that flag before every request. putMediaGlobalSettings later re-sends only
 * the media data string.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletAdLocation;
import com.tapsdk.tapad.group.DirichletAdManager;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.IAdNetworkManager;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 穿山甲广告网络的初始化管理类。
 */
@Keep
public class TapCSJManagerHolder implements IAdNetworkManager {

    private static final int MIN_SUPPORTED_SDK_INT = 24;

    private final static String SUPPORTED_CSJ_VERSION = "7.6.1.2";
    /**
     * Shared with the load runnables, which read it directly and refuse to load while it is false.
     * It changes only in the start callback, so a guard failure in a later init call leaves an
     * earlier success in place.
     */
    static AtomicBoolean initSuccess = new AtomicBoolean(false);

    @Override
    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.AD_TT;
    }

    @Override
    public void init(Context context, final MediaConfig mediaConfig, final IAdIpc.IInitListener listener) {
        // An empty stored id passes this check. A non-empty stored id that differs from the
        // configured media id aborts init before anything is reported to DirichletSdk.
        String oldId = Utils.getAppId();
        if (!TextUtils.isEmpty(oldId) && !mediaConfig.getMediaId().equals(oldId)) {
            Log.e("DirichletAD", "有历史非Dirichlet聚合穿山甲appId，请迁移");
            listener.onInitFail(-1, "有历史非Dirichlet聚合穿山甲appId，请迁移, 历史old app_id:" + oldId);
            return;
        }
        //适配/聚合版本不一致，拦截初始化时机
        if (!(mediaConfig.isSdkVersionNoLimited() || DirichletSdk.getVersion() == 40208003)) {
            Log.e("DirichletAD", "穿山甲 adapter 版本与聚合版本不一致，请更新至最新版本");
            listener.onInitFail(-1, "穿山甲 adapter 版本与聚合版本不一致，请更新至最新版本");
            return;
        }
        if(UIUtils.is16kbPageSizeEnabled()){
            Log.e("DirichletAD", "当前版本不支持16kb");
            listener.onInitFail(-1, "当前版本不支持16kb");
            return;
        }
        // The version string is read from the linked TTAdSdk before init. Without a limit any
        // version proceeds, and that version is still the one reported below.
        String sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        if (!mediaConfig.isSdkVersionNoLimited() && !sdkVersion.equals(SUPPORTED_CSJ_VERSION)){
            String msg = "穿山甲使用版本为:" + sdkVersion + ", 请使用聚合适配版本："+SUPPORTED_CSJ_VERSION;
            listener.onInitFail(-1, msg);
            return;
        }
        // Runs only after every guard has passed, so a rejected init reports no third-party
        // version.
        DirichletSdk.sedThirdSdkVersion(AdNetworkType.AD_TT, sdkVersion, "4.2.8.3");
        // The controller reference is captured once here. When no config exists it is null, and
        // every identifier and location callback below then returns null.
        DirichletAdConfig config = DirichletAdManager.get().dirichletAdConfig;
        final DirichletAdCustomController controller = config == null ? null : config.mCustomController;
        // 将聚合的网络类型位标志转换为穿山甲的网络类型
        List<Integer> orderedTypes = new ArrayList<>();
        // Each recognized bit appends one value, in fixed bit order rather than value order. For
        // example, flags 5 (bits 1 and 4) give [1, 2], and flags 10 (bits 2 and 8) give [4, 3].
        // Bits above 0x20 are ignored.
        int directDownloadNetworkType = mediaConfig.getDirectDownloadNetworkType();
        if ((directDownloadNetworkType & 1) != 0) {
            orderedTypes.add(1);
        }
        if ((directDownloadNetworkType & 2) != 0) {
            orderedTypes.add(4);
        }
        if ((directDownloadNetworkType & 4) != 0) {
            orderedTypes.add(2);
        }
        if ((directDownloadNetworkType & 8)  != 0) {
            orderedTypes.add(3);
        }
        if ((directDownloadNetworkType & 0x10) != 0) {
            orderedTypes.add(5);
        }
        if ((directDownloadNetworkType & 0x20) != 0) {
            orderedTypes.add(6);
        }

        // The array has at least one slot so that a value with no recognized bits still yields an
        // entry. For example, flags 0 give an array holding 0, which the step below overwrites.
        int[] arr = new int[orderedTypes.isEmpty() ? 1 : orderedTypes.size()];
        for (int i = 0; i < orderedTypes.size(); i++) {
            arr[i] = orderedTypes.get(i);
        }

        if (orderedTypes.isEmpty()) {
            // When no recognized bit is set, the fallback is the single value 4, the same value
            // that bit 2 maps to.
            arr[0] = 4;
        }
        // The config is rebuilt from mediaConfig on each init call. init must come before start,
        // and only start's callback reports the outcome to the listener.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(mediaConfig.getMediaId())
                .appName(mediaConfig.getMediaName())
                .titleBarTheme(mediaConfig.getTheme())
                .allowShowNotify(mediaConfig.isAllowShowNotify())
                .debug(mediaConfig.isDebug())
                .data(mediaConfig.getData())
                .directDownloadNetworkType(arr)
                .supportMultiProcess(mediaConfig.isSupportMultiProcess())
                .customController(new TTCustomController() {

                    @Override
                    public boolean alist() {
                        return mediaConfig.isCanGetInstallList();
                    }

                    @Nullable
                    @Override
                    public String getAndroidId() {
                        // Android id and MAC address defer to the TTCustomController defaults; no
                        // value comes from the Dirichlet controller.
                        return super.getAndroidId();
                    }

                    @Nullable
                    @Override
                    public String getDevImei() {
                        // IMEI and OAID come from the Dirichlet controller when there is one, and
                        // otherwise null.
                        return controller == null ? null : controller.getDevImei();
                    }

                    @Nullable
                    @Override
                    public String getDevOaid() {
                        return controller == null ? null : controller.getDevOaid();
                    }

                    @Nullable
                    @Override
                    public String getMacAddress() {
                        return super.getMacAddress();
                    }

                    @Nullable
                    @Override
                    public IMediationPrivacyConfig getMediationPrivacyConfig() {
                        // A new privacy config is built on every call. The IMEI list is empty when
                        // there is no controller or the controller returns null or an empty
                        // string. The two personalization answers are always opposites from one
                        // setting: personalization enabled gives limit false and programmatic
                        // true.
                        return new MediationPrivacyConfig() {
                            @Override
                            public List<String> getCustomDevImeis() {
                                List<String> result = new ArrayList<>();
                                String imei = controller == null ? null : controller.getDevImei();
                                if (!TextUtils.isEmpty(imei)) {
                                    result.add(imei);
                                }
                                return result;
                            }

                            @Override
                            public boolean isLimitPersonalAds() {
                                return !mediaConfig.isPersonalizedAdEnabled();
                            }

                            @Override
                            public boolean isProgrammaticRecommend() {
                                return mediaConfig.isPersonalizedAdEnabled();
                            }
                        };
                    }

                    @Nullable
                    @Override
                    public LocationProvider getTTLocation() {
                        // Location is fetched from the controller on each call. A missing
                        // controller or a missing location gives a null provider.
                        final DirichletAdLocation adLocation = controller == null ? null : controller.getDirichletAdLocation();
                        if (adLocation == null) {
                            return null;
                        }
                        return new LocationProvider() {
                            @Override
                            public double getLatitude() {
                                return adLocation.latitude;
                            }

                            @Override
                            public double getLongitude() {
                                return adLocation.longitude;
                            }
                        };
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        // These switches map one to one onto MediaConfig flags. They are read when
                        // TTAdSdk asks, not copied at init.
                        return mediaConfig.isCanUseAndroidId();
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return mediaConfig.isCanUseLocation();
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return mediaConfig.isCanUseRecordAudio();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return mediaConfig.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return mediaConfig.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return mediaConfig.isCanUseWriteExternal();
                    }

                    @Override
                    public Map<String, Object> userPrivacyConfig() {
                        // A fresh map is built on each call. "mcod" is always "0", and
                        // "motion_info" is "1" only when shake is enabled.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("mcod", "0");
                        map.put(
                                "motion_info",
                                mediaConfig.isEnableShake() ? "1" : "0"
                        );
                        return map;
                    }
                }).build());

        // The only place initSuccess is written. A failed start after an earlier successful one
        // sets it back to false.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                initSuccess.set(true);
                listener.onInitSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                initSuccess.set(false);
                listener.onInitFail(code, msg);
            }
        });
    }

    /**
     * Sends only mediaConfig's data string through updateAdConfig; none of the other init settings
     * are re-sent.
     */
    public void putMediaGlobalSettings(Context context, MediaConfig mediaConfig, String appId, String spaceId) {
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(mediaConfig.getData())
                .build());
    }

}
