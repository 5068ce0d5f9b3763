/*
 * Receives the result of the media configuration request and applies it. On success it updates
 * global reporting state (device id, Countly servers, event names, status flag and batch count)
 * and sets static flags. It then raises the shared media counter, builds one MediaConfig per
 * returned network and starts each network through the AdConfigStore. The counters, ready flag and
 * listener are shared with the store, which takes them in checkInitFinished and initNetwork. Both
 * success and failure end with a timed report event.
 */
package com.tapsdk.tapad.group.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.AdManager;
import com.tapsdk.tapad.CountlyManager;
import com.tapsdk.tapad.DeviceIdStore;
import com.tapsdk.tapad.DirichletResponseCallback;
import com.tapsdk.tapad.EventNameMapper;
import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.ads.AdPriceFlags;
import com.tapsdk.tapad.group.entities.DirichletSdk$MediaConfig;
import com.tapsdk.tapad.group.entities.DirichletSdk$MediaConfigResponse;
import com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class MediaConfigResponseHandler implements DirichletResponseCallback.MediaConfigCallback {

    public final AdConfigStore resultHolder;
    public final AtomicInteger mediaCount;
    public final AtomicBoolean readyFlag;
    public final AtomicInteger retryCount;
    public final Context context;
    /**
     * Captured at construction, so the delay values reported later span from creating the handler
     * to the callback.
     */
    public final long startTime;
    public final DirichletSdk.InitListener initListener;
    public final DirichletAdConfig adConfig;
    public final PrefsStore mediaSettings;

    public MediaConfigResponseHandler(AdConfigStore resultHolder, AtomicInteger mediaCount, AtomicBoolean readyFlag, AtomicInteger retryCount, DirichletSdk.InitListener initListener, DirichletAdConfig adConfig, PrefsStore mediaSettings, Context context) {
        this.resultHolder = resultHolder;
        this.mediaCount = mediaCount;
        this.readyFlag = readyFlag;
        this.retryCount = retryCount;
        this.initListener = initListener;
        this.adConfig = adConfig;
        this.mediaSettings = mediaSettings;
        this.context = context;
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onMediaConfigLoaded(@NonNull DirichletSdk$MediaConfigResponse data) {
        System.currentTimeMillis();
        DirichletADLogger.i(("媒体参数配置数: " + data.getMediaConfigsList().size()));
        TextUtils.isEmpty(data.getDeviceId());

        SdkCommon$AdnDevice adnDevice = data.getAdnDevice();

        // The ADN device id is saved only when present and non-empty, so an empty value never
        // reaches saveDeviceId.
        if (adnDevice != null && !TextUtils.isEmpty(adnDevice.getId())) {
            DeviceIdStore.getInstance().saveDeviceId(adnDevice.getId());
        }

        if (data.getCountlyServersList() != null && !data.getCountlyServersList().isEmpty()) {
            EventReporter reporter = EventReporter.getInstance();
            try {
                if (reporter.countlyManager != null) {
                    reporter.countlyManager.updateServers(data.getCountlyServersList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Event names are kept in two forms. Names mapped through EventNameMapper go into the
        // reporter's in-memory list, which is replaced rather than appended to. The raw names go
        // into a set stored under countly_events, where duplicates collapse although the list
        // keeps them. Storage errors are ignored, so they cannot stop the rest of this callback.
        if (data.getCountlyEventsList() != null && !data.getCountlyEventsList().isEmpty()) {
            EventReporter reporter = EventReporter.getInstance();
            List<String> events = data.getCountlyEventsList();
            reporter.countlyEvents = new ArrayList<>();
            if (events != null) {
                for (String event : events) {
                    reporter.countlyEvents.add(EventNameMapper.map(event));
                }
            }
            try {
                CountlyManager manager = reporter.countlyManager;
                if (manager != null && events != null && !events.isEmpty() && manager.storage != null) {
                    // Failures while persisting the event names are ignored
                    try {
                        HashSet<String> eventSet = new HashSet<>();
                        for (String event : events) {
                            eventSet.add(String.valueOf(event));
                        }
                        manager.storage.putStringSet("countly_events", eventSet);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        EventReporter statusReporter = EventReporter.getInstance();
        // The status flag is set in memory and stored on every response, whether true or false.
        boolean sdkStatusOpen = statusReporter.sdkStatusOpen = data.getSdkStatusOpen();
        try {
            CountlyManager manager = statusReporter.countlyManager;
            if (manager != null && manager.storage != null) {
                try {
                    manager.storage.setSdkStatusOpen(sdkStatusOpen);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventReporter countReporter = EventReporter.getInstance();
        int countlyCount = data.getCountlyCount();
        // In memory the count is clamped to at least 1, but it is stored only when positive. A
        // response with 0 leaves memory at 1 and the stored count unchanged, while 5 sets both to
        // 5.
        countReporter.countlyCount = Math.max(countlyCount, 1);
        try {
            CountlyManager manager = countReporter.countlyManager;
            if (manager != null && countlyCount > 0 && manager.storage != null) {
                try {
                    manager.storage.setCountlyCount(countlyCount);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This callback only ever sets the flag and never clears it, so a later response without
        // price does not undo an earlier whitelisting.
        if (data.getWhiteFieldsList().contains("price")) {
            AdPriceFlags.priceWhitelisted = true;
        }

        AdManager.getInstance().aggregated = data.getAggregated();

        // The counter is raised by the full number of returned configs, and the ready flag is set,
        // before checkInitFinished and before any network is stored or initialised, so the store
        // sees the total expected count from the start.
        mediaCount.addAndGet(data.getMediaConfigsCount());
        readyFlag.set(true);
        resultHolder.checkInitFinished(mediaCount, readyFlag, retryCount, initListener);

        for (DirichletSdk$MediaConfig mediaConfig : data.getMediaConfigsList()) {
            final AdNetworkType type = AdNetworkType.getAdNetworkForValue((mediaConfig.getNetworkType().getNumber()));
            Objects.toString(type);
            String mediaId = mediaConfig.getNetworkMediaId();
            // Each MediaConfig mixes server values with local choices from adConfig. The
            // permission switches come from its custom controller, while shake, debug, media name
            // and data come from adConfig itself. mediaKey and tapClientId are left empty.
            MediaConfig mconfig = new MediaConfig();
            mconfig.mediaId = mediaId;
            mconfig.isCanUseRecordAudio = mediaConfig.isCanUserRecordAudio();
            mconfig.directDownloadNetworkType = mediaConfig.getDirectDownloadNetType();
            mconfig.type = type;
            mconfig.isCanUseWifiState = adConfig.mCustomController.isCanUseWifiState();
            mconfig.theme = mediaConfig.getTheme();
            mconfig.enableShake = adConfig.shakeEnabled;
            mconfig.isDebug = adConfig.mIsDebug;
            mconfig.isSupportMultiProcess = mediaConfig.isSupportMultiProcess();
            mconfig.isCanGetInstallList = adConfig.mCustomController.alist();
            mconfig.isCanUseAndroidId = adConfig.mCustomController.isCanUseAndroidId();
            mconfig.isAllowShowNotify = mediaConfig.isAllowShowNotify();
            mconfig.mediaName = adConfig.mMediaName;
            mconfig.mediaKey = "";
            mconfig.tapClientId = "";
            // data and baseData start equal. applyMediaGlobalSettings then replaces data with the
            // merged form and sets the personalization flag, so it must run after this line.
            mconfig.data = mconfig.baseData = adConfig.data;
            mconfig.isCanUsePhoneState = adConfig.mCustomController.isCanUsePhoneState();
            mconfig.isCanUseWriteExternal = adConfig.mCustomController.isCanUseWriteExternal();
            mconfig.isCanUseLocation = adConfig.mCustomController.isCanUseLocation();
            mconfig.channel = mediaConfig.getChannel();
            mconfig.isPreLoad = mediaConfig.isPreload();
            mconfig.isSoate = mediaConfig.isSoate();
            mconfig.isSdkVersionNoLimited = mediaConfig.isSdkVersionNoLimited();
            mconfig.isCanUsePhoneMacAddress = mediaConfig.isCanUsePhoneMacAddress();
            mconfig.isPersonalServerAd = mediaConfig.isPersonalSeverAd();
            mconfig.isAdxServerAd = mediaConfig.isAdxServerAd();
            mconfig.isCanListeningInstall = mediaConfig.isCanListeningInstall();
            mconfig.applyMediaGlobalSettings(mediaSettings);

            // Configs are keyed by network type, so two entries with the same type leave only the
            // later one in the map, although initNetwork still runs for both.
            resultHolder.mediaConfigs.put(type, mconfig);
            readyFlag.set(true);
            resultHolder.initNetwork(mediaCount, readyFlag, retryCount, context, type, mconfig, initListener);
        }
        HashMap map = new HashMap();
        map.put("media_count", data.getMediaConfigsCount());
        map.put("delay", System.currentTimeMillis() - startTime);
        EventReporter.getInstance().report(4, map);
    }

    @Override
    public final void onMediaConfigFailed(Exception e) {
        resultHolder.checkInitFinished(mediaCount, readyFlag, retryCount, initListener);
        HashMap map = new HashMap();
        map.put("error_code", -1);
        map.put("error_msg", e.getMessage());
        map.put("error_stack_trace", Arrays.toString(e.getStackTrace()));
        map.put("delay", System.currentTimeMillis() - startTime);
        EventReporter.getInstance().report(5, map);
    }
}
