/*
 * Holds the settings of one ad network's media account: ids and name, permission switches for
 * device data, display options and the data string sent with requests. The package-private fields
 * are filled by the config response handler, after which applyMediaGlobalSettings derives data and
 * the personalization flag from baseData. isPersonalServerAd combines the server flag with that
 * personalization flag. toMap flattens the settings into a snake_case map, but only for callers
 * inside the com.tapsdk.tapad package, which it checks by walking the call stack.
 */
package com.tapsdk.tapad.group.config;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdManager;
import com.tapsdk.tapad.PersonalAdsType;
import com.tapsdk.tapad.PrefsStore;
import com.tapsdk.tapad.SettingsStore;
import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Keep
public class MediaConfig {

    private static final String TAPAD_PACKAGE_PREFIX = "com.tapsdk.tapad";

    /**
     * Walks the current stack from the top, skipping the Thread and MediaConfig frames and any
     * frame under java., android., javax., kotlin., dalvik. or sun.; the first frame left must
     * start with com.tapsdk.tapad, or a SecurityException is thrown. Example:
     * Thread.getStackTrace, MediaConfig.enforceTapadCaller, MediaConfig.toMap, then a class under
     * com.tapsdk.tapad returns normally. If that fourth frame is an app class outside the prefix,
     * the loop breaks and throws. A stack made only of skipped frames also ends in the throw.
     */
    private static void enforceTapadCaller(String method) {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String className = element.getClassName();
            if (className.equals(Thread.class.getName())) {
                continue;
            }
            if (className.equals(MediaConfig.class.getName())) {
                continue;
            }
            if (className.startsWith("java.")
                    || className.startsWith("android.")
                    || className.startsWith("javax.")
                    || className.startsWith("kotlin.")
                    || className.startsWith("dalvik.")
                    || className.startsWith("sun.")) {
                continue;
            }
            if (className.startsWith(TAPAD_PACKAGE_PREFIX)) {
                return;
            }
            break;
        }
        throw new SecurityException(method + " can only be called from package " + TAPAD_PACKAGE_PREFIX);
    }

    AdNetworkType type;
    String mediaId;
    String mediaName;
    String mediaKey;
    boolean isCanUsePhoneState = true;
    boolean isCanUseWifiState = true;
    boolean isCanUseWriteExternal = true;
    boolean isCanGetInstallList = true;
    boolean isDebug = false;
    boolean isCanUseAndroidId = true;
    boolean isCanUseLocation = true;
    boolean enableShake = true;
    boolean isCanUseRecordAudio = true;
    boolean isAllowShowNotify = true;
    boolean isCanUsePhoneMacAddress = true;
    boolean isPersonalServerAd = true;
    boolean isAdxServerAd = true;
    boolean isCanListeningInstall = true;
    int theme = 0;
    int directDownloadNetworkType = 4;
    /**
     * volatile, so a value recomputed by applyMediaGlobalSettings becomes visible to getData on
     * any thread without locking; baseData keeps the unmerged source that each recomputation
     * starts from.
     */
    volatile String data;
    String baseData;
    String tapClientId;
    long channel = 999L;
    boolean isSupportMultiProcess = false;
    boolean isPreLoad = true;
    boolean isSoate = true;
    boolean isSdkVersionNoLimited = false;

    volatile boolean isPersonalizedAdEnabled = true;

    /**
     * Applies the given global settings: recomputes the data string and the
     * personalization flag. Without settings the base data is used as is.
     */
    public void applyMediaGlobalSettings(PrefsStore prefsStore) {
        boolean personalAllowed;
        // With no store, the personalization decision comes from parsing baseData and asking
        // PersonalAdsType. With a store, both the merged data and the decision come from the
        // store, which is always given baseData, so repeated calls replace data instead of merging
        // into an earlier result.
        if (prefsStore == null) {
            data = baseData;
            personalAllowed = PersonalAdsType.isAllowed(SettingsStore.get(baseData));
        } else {
            data = prefsStore.mergeIntoJsonArray(baseData);
            personalAllowed = prefsStore.isPersonalAdsAllowed(baseData);
        }
        isPersonalizedAdEnabled = personalAllowed;
    }

    public long getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isAdxServerAd() {
        return isAdxServerAd;
    }

    public boolean isCanListeningInstall() {
        return isCanListeningInstall;
    }

    public boolean isCanUsePhoneMacAddress() {
        return isCanUsePhoneMacAddress;
    }

    public boolean isAllowShowNotify() {
        return isAllowShowNotify;
    }

    public boolean isCanUseAndroidId() {
        return isCanUseAndroidId;
    }

    public int getTheme() {
        return theme;
    }

    public String getData() {
        return data;
    }

    public String getTapClientId() {
        return tapClientId;
    }

    public boolean isPersonalServerAd() {
        // The personalization switch has to be on as well as the server flag.
        return isPersonalizedAdEnabled && isPersonalServerAd;
    }

    public boolean isPersonalizedAdEnabled() {
        return isPersonalizedAdEnabled;
    }

    public boolean isCanUseLocation() {
        return isCanUseLocation;
    }

    public boolean isCanGetInstallList() {
        return isCanGetInstallList;
    }

    public boolean isCanUseRecordAudio() {
        return isCanUseRecordAudio;
    }

    public boolean isCanUseWriteExternal() {
        return isCanUseWriteExternal;
    }

    public boolean isCanUseWifiState() {
        return isCanUseWifiState;
    }

    public boolean isCanUsePhoneState() {
        return isCanUsePhoneState;
    }

    public boolean isEnableShake() {
        return enableShake;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaId() {
        return mediaId;
    }

    public AdNetworkType getType() {
        return type;
    }

    public int getDirectDownloadNetworkType() {
        return directDownloadNetworkType;
    }

    public boolean isSupportMultiProcess() {
        return isSupportMultiProcess;
    }

    public boolean isPreLoad() {
        return isPreLoad;
    }

    public boolean isSoate() {
        return isSoate;
    }

    public boolean isSdkVersionNoLimited() {
        return isSdkVersionNoLimited;
    }

    /**
     * If the caller check throws, the exception is caught here and an empty map is returned
     * instead. media_id comes from the AdManager singleton while network_media_id is this
     * network's own mediaId, and a null type is reported as -1.
     */
    public Map<String, Object> toMap() {
        try {
            enforceTapadCaller("MediaConfig.toMap");
        } catch (Exception e) {
            return Collections.emptyMap();
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("network_type", type != null ? type.getValue() : -1);
        map.put("media_id", AdManager.getInstance().mediaId);
        map.put("media_name", mediaName);
        map.put("media_key", mediaKey);
        map.put("channel", channel);
        map.put("network_media_id", mediaId);
        map.put("direct_download_network_type", directDownloadNetworkType);
        map.put("is_allow_show_notify", isAllowShowNotify);
        map.put("is_can_use_phone_state", isCanUsePhoneState);
        map.put("is_can_use_wifi_state", isCanUseWifiState);
        map.put("is_can_use_write_external", isCanUseWriteExternal);
        map.put("is_can_get_install_list", isCanGetInstallList);
        map.put("is_debug", isDebug);
        map.put("is_can_use_android_id", isCanUseAndroidId);
        map.put("is_can_use_location", isCanUseLocation);
        map.put("is_can_use_record_audio", isCanUseRecordAudio);
        map.put("enable_shake", enableShake);
        map.put("theme", theme);
        map.put("is_support_multi_process", isSupportMultiProcess);
        map.put("is_preload", isPreLoad);
        map.put("is_soate", isSoate);
        map.put("is_personalized_ad_enabled", isPersonalizedAdEnabled);
        return map;
    }
}
