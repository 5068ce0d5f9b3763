/*
 * Gathers device identifiers and hardware facts into one shared instance and turns them into
 * protobuf messages and request maps for ad requests. The constructor reads the SharedPreferences
 * cache first. It then fills screen size, Android ID, device type and boot time, and hands
 * collectDeviceInfo to ThreadManager to refresh IMEI, CPU count, DRM ID, memory and disk figures
 * and write the first three back to the cache. getImei, putDeviceInfo, buildDeviceObject and
 * buildAdnDevice only read these fields, so they report cached or zero values until collection has
 * run. saveAdnDid is the only writer of the ADN device id.
 */
package com.tapsdk.tapad;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.entities.DirichletSdk$DeviceIds;
import com.tapsdk.tapad.group.entities.DirichletSdk$DeviceObject;
import com.tapsdk.tapad.group.entities.DirichletSdk$GeoObject;
import com.tapsdk.tapad.group.entities.DirichletSdk$NetworkObject;
import com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo;
import com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice;
import com.tapsdk.tapad.group.model.OaidModel;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public final class DeviceIdStore {
    /**
     * All persisted values live in this one preferences file, and the keys below are the only
     * entries read or written here. Renaming a key loses whatever was stored under the old name.
     */
    private static final String SP_CACHE_NAME = "dirichlet_device_http_infos_cache";
    private static final String SP_IMEI = "deviceInfo_imei";
    private static final String SP_CPU_COUNT = "deviceInfo_cpuCount";
    private static final String SP_DRM_ID = "deviceInfo_drmId";
    private static final String SP_ADN_DID = "deviceInfo_adn_did";

    /**
     * Created by getInstance. It is volatile so a thread that sees it non-null also sees the
     * constructor's writes.
     */
    public static volatile DeviceIdStore INSTANCE;
    public int screenWidth;
    public int screenHeight;

    /**
     * Starts empty, and collectDeviceInfo turns a null result into empty before storing it.
     */
    public String imei = "";

    /**
     * Number of CPU entries found on disk, or the runtime processor count; 0 until it is cached or
     * collected.
     */
    public int cpuCount;
    public long ramTotalSize;
    public long ramAvailableSize;
    public long diskTotalSize;
    public long diskAvailableSize;
    /**
     * Android ID from DeviceUtils, sent as androidId and its MD5 in buildDeviceObject. It stays
     * empty if the constructor's try block fails before assigning it.
     */
    public String deviceKey = "";
    /**
     * Wall-clock time of the last boot in milliseconds, computed once in the constructor.
     */
    public long bootTime;
    public DeviceType deviceType = DeviceType.DeviceType_unknown;

    /**
     * Base64 text of the DRM device id, or empty when MediaDrm cannot supply one.
     */
    public String drmId = "";

    /**
     * Set only by readCache and saveAdnDid; collectDeviceInfo never touches it.
     */
    public String adnDid = "";

    /**
     * The method is synchronized on the class, so the nested block re-entering the same lock is
     * allowed and the instance is built at most once. The first call therefore also runs readCache
     * and collection.
     */
    public static synchronized DeviceIdStore getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceIdStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceIdStore();
                }
            }
        }
        return INSTANCE;
    }

    public DeviceIdStore() {
        // Runs first so the cached IMEI, CPU count, DRM ID and ADN id are available at once,
        // before collection replaces them.
        readCache();

        // Any exception skips the remaining assignments and keeps their defaults. For example, a
        // failing getAdConfig leaves deviceKey empty and deviceType unknown, while the screen size
        // already read stays.
        try {
            DisplayMetrics tempDisplayMetrics = AppContextHolder.context.getResources().getDisplayMetrics();
            screenWidth = tempDisplayMetrics.widthPixels;
            screenHeight = tempDisplayMetrics.heightPixels;

            final DirichletAdConfig dirichletAdConfig = AdManager.getInstance().getAdConfig();
            deviceKey = DeviceUtils.getAndroidId(AppContextHolder.context, dirichletAdConfig);
            if (DeviceUtils.isPad(AppContextHolder.context)) {
                deviceType = DeviceType.DeviceType_pad;
            } else {
                deviceType = DeviceType.DeviceType_mobile;
            }
            // Subtracting time since boot from wall-clock time gives the moment of boot: 1,700,000
            // ms now minus 200,000 ms elapsed gives 1,500,000.
            bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        } catch (Exception ignored) {
        }

        // Runs after the fields above are set; the values it collects overwrite the cached ones
        // loaded by readCache.
        ThreadManager.syncExecute(this::collectDeviceInfo);
    }

    /**
     * Refreshes the permission-bound and system-queried facts and persists IMEI, CPU count and DRM
     * ID. Memory and disk sizes are recomputed on every run and never cached.
     */
    public void collectDeviceInfo() {
        final DirichletAdConfig dirichletAdConfig = AdManager.getInstance().adConfig;
        // A missing config or controller skips the IMEI step and leaves the cached value in place;
        // that value is still written back below.
        final DirichletAdCustomController mAdCustomController = dirichletAdConfig != null
                ? dirichletAdConfig.mCustomController
                : null;
        // IMEI
        if (mAdCustomController != null && mAdCustomController.isCanUsePhoneState()) {
            // Reached only when the controller allows phone-state access. If the device read is
            // empty, the developer-supplied IMEI is used, and a null from either source becomes
            // empty.
            imei = DeviceUtils.getImei(AppContextHolder.context);
            // if empty try to get from dirichletAdConfig.mCustomController
            if (TextUtils.isEmpty(imei)) {
                imei = dirichletAdConfig.mCustomController.getDevImei();
            }
            if (imei == null) {
                imei = "";
            }
        }

        // CPU 核心数
        // 有些手机会出现列表为 null 的情况
        int num;
        try {
            // Counts entries accepted by CpuDirectoryFilter. A null listing or any exception falls
            // back to the runtime processor count, while a listing with no matches yields 0.
            File cpuDir = new File("/sys/devices/system/cpu/");
            File[] cpuFiles = cpuDir.listFiles(new CpuDirectoryFilter());
            num = cpuFiles != null ? cpuFiles.length : Runtime.getRuntime().availableProcessors();
        } catch (Exception e) {
            e.printStackTrace();
            num = Runtime.getRuntime().availableProcessors();
        }
        cpuCount = num;

        // DRM ID
        try {
            // MediaDrm is created for this scheme UUID. Any failure, including an unsupported
            // scheme, clears drmId instead of keeping the cached value.
            final UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
            MediaDrm drm = new MediaDrm(WIDEVINE_UUID);
            byte[] id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            // NO_WRAP keeps the Base64 text on one line with no trailing newline.
            drmId = Base64.encodeToString(id, Base64.NO_WRAP);
            drm.release();
        } catch (Exception e) {
            e.printStackTrace();
            drmId = "";
        }

        Pair<Long, Long> memory;
        try {
            // Total and available RAM in bytes; on any failure both fall back to 0.
            ActivityManager activityManager = (ActivityManager) AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // 设备总内存
            Long totalMem = memoryInfo.totalMem;
            // 设备可用内存
            Long availMem = memoryInfo.availMem;
            memory = new Pair<>(totalMem, availMem);
        } catch (Exception ignore) {
            memory = new Pair<>(0L, 0L);
        }

        ramTotalSize = memory.first;
        ramAvailableSize = memory.second;

        // Sizes of the data partition in bytes are block count times block size. For example,
        // 1,000,000 blocks of 4096 bytes give 4,096,000,000, which fits because both factors are
        // long.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        Pair<Long, Long> disk;
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // 磁盘总大小
        Long totalDisk = totalBlocks * blockSize;
        // 磁盘可用剩余大小
        Long availableDisk = availableBlocks * blockSize;
        disk = new Pair<>(totalDisk, availableDisk);

        diskTotalSize = disk.first;
        diskAvailableSize = disk.second;

        // save value to cache
        try {
            // Only these three values are persisted. apply writes in the background and errors are
            // ignored, so a failed write means the next readCache sees older values.
            SharedPreferences.Editor edit = AppContextHolder.context
                    .getSharedPreferences(SP_CACHE_NAME, Context.MODE_PRIVATE).edit();
            edit.putString(SP_IMEI, imei);
            edit.putInt(SP_CPU_COUNT, cpuCount);
            edit.putString(SP_DRM_ID, drmId);
            edit.apply();
        } catch (Exception ignore) {
        }
    }

    /**
     * Loads persisted values, defaulting to empty strings and 0 when a key is absent. A failure
     * leaves any field not yet read at its current value.
     */
    public void readCache() {
        try {
            SharedPreferences sp = AppContextHolder.context
                    .getSharedPreferences(SP_CACHE_NAME, Context.MODE_PRIVATE);
            imei = sp.getString(SP_IMEI, "");
            cpuCount = sp.getInt(SP_CPU_COUNT, 0);

            drmId = sp.getString(SP_DRM_ID, "");

            adnDid = sp.getString(SP_ADN_DID, "");
        } catch (Exception ignore) {
        }
    }

    /**
     * Chooses the IMEI to report. It is empty when there is no controller, the developer-supplied
     * value when phone-state use is not allowed, and otherwise the collected or cached field. It
     * never returns null.
     */
    public String getImei() {
        String realImei = "";
        final DirichletAdConfig dirichletAdConfig = AdManager.getInstance().adConfig;
        final DirichletAdCustomController mAdCustomController = dirichletAdConfig != null ?
                dirichletAdConfig.mCustomController : null;
        if (mAdCustomController != null) {
            // set by developer
            if (!mAdCustomController.isCanUsePhoneState()) {
                realImei = dirichletAdConfig.mCustomController.getDevImei();
                if (realImei == null) {
                    realImei = "";
                }
            } else {
                if (imei != null) {
                    realImei = imei;
                }
            }
        }
        return realImei;
    }

    /**
     * Synchronized so concurrent callers don't interleave the compare, assign and write. Empty
     * input or an unchanged value returns early without touching preferences. The field is updated
     * before the write, so the new id is used even if persisting fails.
     */
    public synchronized void saveAdnDid(String adnDid) {
        if (TextUtils.isEmpty(adnDid) || this.adnDid.equals(adnDid)) {
            return;
        }
        this.adnDid = adnDid;

        try {
            SharedPreferences.Editor edit = AppContextHolder.context
                    .getSharedPreferences(SP_CACHE_NAME, Context.MODE_PRIVATE).edit();
            edit.putString(SP_ADN_DID, adnDid);
            edit.apply();
        } catch (Exception ignore) {
        }
    }

    /**
     * Pairs the stored ADN device id with the current adnCsid from AdnDeviceSource. Each setter
     * works on builder.instance, so copyOnWrite runs first every time to give the builder its own
     * mutable message before the change.
     */
    public SdkCommon$AdnDevice buildAdnDevice() {
        GeneratedMessageLite.Builder builder = SdkCommon$AdnDevice.newBuilder();
        String tempAdnDid = this.adnDid;
        builder.copyOnWrite();
        SdkCommon$AdnDevice.setAdnDid((SdkCommon$AdnDevice) builder.instance, tempAdnDid);
        String adnCsid = AdnDeviceSource.getInstance().adnCsid;
        builder.copyOnWrite();
        SdkCommon$AdnDevice.setAdnCsid((SdkCommon$AdnDevice) builder.instance, adnCsid);
        return (SdkCommon$AdnDevice) builder.build();
    }

    /**
     * Fills the caller's raw map in place with boxed values. imei goes through getImei so the
     * phone-state rule applies, and device_type is stored as the enum itself, not its name.
     */
    public void putDeviceInfo(HashMap requestParams) {
        requestParams.put("imei", getImei());
        requestParams.put("device_type", deviceType);
        requestParams.put("cpu_count", cpuCount);
        requestParams.put("boot_time", bootTime);
        requestParams.put("ram_total_size", ramTotalSize);
        requestParams.put("ram_available_size", ramAvailableSize);
        requestParams.put("disk_total_size", diskTotalSize);
        requestParams.put("disk_available_size", diskAvailableSize);
    }

    /**
     * Assembles the full device message from this store, Build constants, the OAID and GAID
     * sources, NetworkMonitor, LocationInfo and SettingStore. Nested messages (ids, network, geo,
     * settings) are built on their own builders and then set on the outer builder. Every string is
     * normalised from null to empty, except the OS version.
     */
    public DirichletSdk$DeviceObject buildDeviceObject() {
        final GeneratedMessageLite.Builder builder = DirichletSdk$DeviceObject.newBuilder();

        GeneratedMessageLite.Builder deviceIdsBuilder = DirichletSdk$DeviceIds.newBuilder();
        String tempIMEI = getImei();
        deviceIdsBuilder.copyOnWrite();
        DirichletSdk$DeviceIds.setImei((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, tempIMEI);
        // The hash is lowercased with Locale.ROOT so the hex digits don't depend on the device
        // locale.
        String imeiMd5 = HashUtil.md5(tempIMEI).toLowerCase(Locale.ROOT);
        deviceIdsBuilder.copyOnWrite();
        DirichletSdk$DeviceIds.setImeiMd5((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, imeiMd5);
        String androidId = deviceKey == null ? "" : deviceKey;
        deviceIdsBuilder.copyOnWrite();
        DirichletSdk$DeviceIds.setAndroidId((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, androidId);
        // A null deviceKey sends empty strings for both the id and its hash instead of hashing
        // null.
        String androidIdMd5 = deviceKey == null ? "" :
                HashUtil.md5(deviceKey).toLowerCase(Locale.ROOT);
        deviceIdsBuilder.copyOnWrite();
        DirichletSdk$DeviceIds.setAndroidIdMd5((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, androidIdMd5);
        String oaid = OaidModel.getOaid();
        deviceIdsBuilder.copyOnWrite();
        DirichletSdk$DeviceIds.setOaid((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, oaid);
        // OAID MD5
        String oaidMd5 = HashUtil.md5(OaidModel.getOaid()).toLowerCase(Locale.ROOT);
        deviceIdsBuilder.copyOnWrite();
        DirichletSdk$DeviceIds.setOaidMd5((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, oaidMd5);

        try {
            // If reading either PhoneStateManager value throws, the catch sets both fields to
            // empty, replacing anything already set.
            String temOaidManufacturer = PhoneStateManager.Holder.INSTANCE.oaidManufacturer.getValue();
            String temGaid = PhoneStateManager.Holder.INSTANCE.gaid.getValue();
            String oaidManufacturer = temOaidManufacturer == null ? "" : temOaidManufacturer;
            deviceIdsBuilder.copyOnWrite();
            DirichletSdk$DeviceIds.setOaidManufacturer((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, oaidManufacturer);
            deviceIdsBuilder.copyOnWrite();
            DirichletSdk$DeviceIds.setGaid((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, temGaid);
        } catch (Exception ignore) {
            deviceIdsBuilder.copyOnWrite();
            DirichletSdk$DeviceIds.setOaidManufacturer((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, "");
            deviceIdsBuilder.copyOnWrite();
            DirichletSdk$DeviceIds.setGaid((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, "");
        }

        String tempDrmId = drmId != null ? drmId : "";
        deviceIdsBuilder.copyOnWrite();
        DirichletSdk$DeviceIds.setDrmId((DirichletSdk$DeviceIds) deviceIdsBuilder.instance, tempDrmId);

        // The nickname is read here, before the DeviceObject fields, and is normalised to empty
        // further down.
        String tempDeviceNickName = SettingStore.getInstance().deviceNickName;

        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setAndroidOsType((DirichletSdk$DeviceObject) builder.instance);
        String release = Build.VERSION.RELEASE;
        // Unlike the other Build fields, a null release becomes unknown rather than empty.
        if (release == null) {
            release = "unknown";
        }
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setOsVersion((DirichletSdk$DeviceObject) builder.instance, release);

        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setModel((DirichletSdk$DeviceObject) builder.instance, model);

        String brand = Build.BRAND;
        if (brand == null) {
            brand = "";
        }
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setBrand((DirichletSdk$DeviceObject) builder.instance, brand);

        String fingerprint = Build.FINGERPRINT;
        if (fingerprint == null) {
            fingerprint = "";
        }
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setFingerprint((DirichletSdk$DeviceObject) builder.instance, fingerprint);

        String product = Build.PRODUCT;
        if (product == null) {
            product = "";
        }
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setProduct((DirichletSdk$DeviceObject) builder.instance, product);

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setManufacturer((DirichletSdk$DeviceObject) builder.instance, manufacturer);

        String device = Build.DEVICE;
        if (device == null) {
            device = "";
        }
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setDeviceName((DirichletSdk$DeviceObject) builder.instance, device);

        String hardware = Build.HARDWARE;
        if (hardware == null) {
            hardware = "";
        }
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setHardware((DirichletSdk$DeviceObject) builder.instance, hardware);
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setScreenWidth((DirichletSdk$DeviceObject) builder.instance, screenWidth);
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setScreenHeight((DirichletSdk$DeviceObject) builder.instance, screenHeight);
        // The ids message is built only after all its setters have run, then attached as one
        // nested value.
        DirichletSdk$DeviceIds deviceIds = (DirichletSdk$DeviceIds) deviceIdsBuilder.build();
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setDeviceIds((DirichletSdk$DeviceObject) builder.instance, deviceIds);

        // device_type
        DeviceType tempDeviceType = deviceType == null ? DeviceType.DeviceType_unknown : deviceType;
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setDeviceType((DirichletSdk$DeviceObject) builder.instance, tempDeviceType);
        // 获取用户设备别名。
        String deviceNickName = tempDeviceNickName == null ? "" : tempDeviceNickName;
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setDeviceNickName((DirichletSdk$DeviceObject) builder.instance, deviceNickName);
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setCpuCount((DirichletSdk$DeviceObject) builder.instance, cpuCount);

        // lazily created network monitor singleton
        NetworkMonitor networkMonitor;
        // Creates the NetworkMonitor on first use under the class lock; the nested block takes the
        // same lock again, which Java permits.
        synchronized (NetworkMonitor.class) {
            if (NetworkMonitor.instance == null) {
                synchronized (NetworkMonitor.class) {
                    if (NetworkMonitor.instance == null) {
                        NetworkMonitor.instance = new NetworkMonitor();
                    }
                }
            }
            networkMonitor = NetworkMonitor.instance;
        }
        GeneratedMessageLite.Builder networkBuilder = DirichletSdk$NetworkObject.newBuilder();
        ConnectType connectType;
        // Maps the monitor's numeric network type to ConnectType. For example, 6 gives
        // ConnectType_4G, and any value outside 1 to 7 gives unknown.
        switch (networkMonitor.networkType) {
            case 1:
                connectType = ConnectType.ConnectType_ethernet;
                break;
            case 2:
                connectType = ConnectType.ConnectType_wifi;
                break;
            case 3:
                connectType = ConnectType.ConnectType_mobile;
                break;
            case 4:
                connectType = ConnectType.ConnectType_2G;
                break;
            case 5:
                connectType = ConnectType.ConnectType_3G;
                break;
            case 6:
                connectType = ConnectType.ConnectType_4G;
                break;
            case 7:
                connectType = ConnectType.ConnectType_5G;
                break;
            default:
                connectType = ConnectType.ConnectType_unknown;
                break;
        }
        networkBuilder.copyOnWrite();
        DirichletSdk$NetworkObject.setConnectType((DirichletSdk$NetworkObject) networkBuilder.instance, connectType);
        DirichletSdk$NetworkObject network = (DirichletSdk$NetworkObject) networkBuilder.build();
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setNetwork((DirichletSdk$DeviceObject) builder.instance, network);

        // geo 参数

        LocationInfo sLocationInfo = LocationInfo.getInstance();
        // Latitude and longitude are copied as they are from LocationInfo, while the text fields
        // turn null into empty.
        GeneratedMessageLite.Builder geoBuilder = DirichletSdk$GeoObject.newBuilder();
        geoBuilder.copyOnWrite();
        DirichletSdk$GeoObject.setLat((DirichletSdk$GeoObject) geoBuilder.instance, sLocationInfo.lat);
        geoBuilder.copyOnWrite();
        DirichletSdk$GeoObject.setLng((DirichletSdk$GeoObject) geoBuilder.instance, sLocationInfo.lng);
        String country = sLocationInfo.country == null ? "" : sLocationInfo.country;
        geoBuilder.copyOnWrite();
        DirichletSdk$GeoObject.setCountry((DirichletSdk$GeoObject) geoBuilder.instance, country);
        String province = sLocationInfo.province == null ? "" : sLocationInfo.province;
        geoBuilder.copyOnWrite();
        DirichletSdk$GeoObject.setProvince((DirichletSdk$GeoObject) geoBuilder.instance, province);
        String city = sLocationInfo.city == null ? "" : sLocationInfo.city;
        geoBuilder.copyOnWrite();
        DirichletSdk$GeoObject.setCity((DirichletSdk$GeoObject) geoBuilder.instance, city);
        String district = sLocationInfo.district == null ? "" : sLocationInfo.district;
        geoBuilder.copyOnWrite();
        DirichletSdk$GeoObject.setDistrict((DirichletSdk$GeoObject) geoBuilder.instance, district);
        DirichletSdk$GeoObject geo = (DirichletSdk$GeoObject) geoBuilder.build();
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setGeo((DirichletSdk$DeviceObject) builder.instance, geo);

        String board = Build.BOARD == null ? "" : Build.BOARD;
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setBoard((DirichletSdk$DeviceObject) builder.instance, board);
        // Boot time is sent as its decimal string, while build time stays a long.
        String tempBootTime = String.valueOf(bootTime);
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setBootTime((DirichletSdk$DeviceObject) builder.instance, tempBootTime);
        long buildTime = Build.TIME;
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setBuildTime((DirichletSdk$DeviceObject) builder.instance, buildTime);

        // 系统API版本号
        int apiVersion = Build.VERSION.SDK_INT;
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setAndroidApiVersion((DirichletSdk$DeviceObject) builder.instance, apiVersion);
        // 系统支持的指令集
        String supportedAbis = Arrays.toString(Build.SUPPORTED_ABIS);
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setSupportedAbis((DirichletSdk$DeviceObject) builder.instance, supportedAbis);

        // 系统的设置项
        // SettingInfo
        SettingStore settingStore = SettingStore.getInstance();
        // Settings are copied from the SettingStore singleton as they stand now: strings go from
        // null to empty, and booleans pass through unchanged.
        GeneratedMessageLite.Builder settingBuilder = DirichletSdk$SettingInfo.newBuilder();
        String defaultInputMethod = settingStore.defaultInputMethod == null ? "" : settingStore.defaultInputMethod;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setDefaultInputMethod((DirichletSdk$SettingInfo) settingBuilder.instance, defaultInputMethod);
        String localIso3Language = settingStore.localIso3Language == null ? "" : settingStore.localIso3Language;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setLocalIso3Language((DirichletSdk$SettingInfo) settingBuilder.instance, localIso3Language);
        boolean developmentSettingsEnabled = settingStore.developmentSettingsEnabled;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setDevelopmentSettingsEnabled((DirichletSdk$SettingInfo) settingBuilder.instance, developmentSettingsEnabled);
        boolean useDebug = settingStore.useDebug;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setUseDebug((DirichletSdk$SettingInfo) settingBuilder.instance, useDebug);
        // Read at build time, so each message carries the uptime at the moment it was built,
        // unlike bootTime, which is fixed.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setElapeseRealTime((DirichletSdk$SettingInfo) settingBuilder.instance, elapsedRealtime);
        boolean airplaneMode = settingStore.airplaneMode;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setAirplaneMode((DirichletSdk$SettingInfo) settingBuilder.instance, airplaneMode);
        String localIso3Country = settingStore.localIso3Country == null ? "" : settingStore.localIso3Country;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setLocalIso3Country((DirichletSdk$SettingInfo) settingBuilder.instance, localIso3Country);
        boolean touchExplorationEnabled = settingStore.touchExplorationEnabled;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setTouchExplorationEnabled((DirichletSdk$SettingInfo) settingBuilder.instance, touchExplorationEnabled);
        String bluetoothName = settingStore.bluetoothName == null ? "" : settingStore.bluetoothName;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setBluetoothName((DirichletSdk$SettingInfo) settingBuilder.instance, bluetoothName);
        String localeDisplayLanguage = settingStore.localeDisplayLanguage == null ? "" : settingStore.localeDisplayLanguage;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setLocaleDisplayLanguage((DirichletSdk$SettingInfo) settingBuilder.instance, localeDisplayLanguage);
        boolean simulator = settingStore.simulator;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setSimulator((DirichletSdk$SettingInfo) settingBuilder.instance, simulator);
        boolean dataRoaming = settingStore.dataRoaming;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setDataRoaming((DirichletSdk$SettingInfo) settingBuilder.instance, dataRoaming);
        boolean accessibilityEnabled = settingStore.accessibilityEnabled;
        settingBuilder.copyOnWrite();
        DirichletSdk$SettingInfo.setAccessibilityEnabled((DirichletSdk$SettingInfo) settingBuilder.instance, accessibilityEnabled);
        DirichletSdk$SettingInfo setting = (DirichletSdk$SettingInfo) settingBuilder.build();
        // 设置放到 deviceObject 中
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setSettingInfo((DirichletSdk$DeviceObject) builder.instance, setting);

        // system_disk_size
        builder.copyOnWrite();
        // Disk and memory figures come from the last collectDeviceInfo run and are 0 if it has not
        // completed.
        DirichletSdk$DeviceObject.setSystemDiskSize((DirichletSdk$DeviceObject) builder.instance, diskTotalSize);
        // system_available_size
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setSystemAvailableSize((DirichletSdk$DeviceObject) builder.instance, diskAvailableSize);

        // system_memory_size
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setSystemMemorySize((DirichletSdk$DeviceObject) builder.instance, ramTotalSize);
        // system_memory_available_size
        builder.copyOnWrite();
        DirichletSdk$DeviceObject.setSystemMemoryAvailableSize((DirichletSdk$DeviceObject) builder.instance, ramAvailableSize);
        return (DirichletSdk$DeviceObject) builder.build();
    }
}
