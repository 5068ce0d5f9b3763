/*
 * Gathers device identifiers and hardware facts into one shared instance and turns them into
 * protobuf messages and request maps for ad requests. The constructor reads the SharedPreferences
 * cache first. It then fills screen size, Android ID, device type and boot time, and hands
 * collectDeviceInfo to ThreadManager to refresh IMEI, CPU count, DRM ID, memory and disk figures
 * and write the first three back to the cache. getImei, putDeviceInfo, getDeviceObject and
 * getAdnDevice only read these fields, so they report cached or zero values until collection has
 * run. saveDeviceId is the only writer of the ADN device id.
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
     * Android ID from DeviceUtils, sent as androidId and its MD5 in getDeviceObject. It stays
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
     * Set only by readCache and saveDeviceId; collectDeviceInfo never touches it.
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
            try {
                byte[] id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                // NO_WRAP keeps the Base64 text on one line with no trailing newline.
                drmId = Base64.encodeToString(id, Base64.NO_WRAP);
            } finally {
                drm.release();
            }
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
    public synchronized void saveDeviceId(String adnDid) {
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
     * The device id the server assigned (the ADN device id), or empty until one arrives.
     */
    public String getDeviceId() {
        return adnDid;
    }

    /**
     * Pairs the stored ADN device id with the current adnCsid from AdnDeviceSource. Each setter
     * works on builder.mutable(), which first gives the builder its own mutable message.
     */
    public SdkCommon$AdnDevice getAdnDevice() {
        SdkCommon$AdnDevice.Builder builder = SdkCommon$AdnDevice.newBuilder();
        String tempAdnDid = this.adnDid;
        SdkCommon$AdnDevice.setAdnDid(builder.mutable(), tempAdnDid);
        String adnCsid = AdnDeviceSource.getInstance().adnCsid;
        SdkCommon$AdnDevice.setAdnCsid(builder.mutable(), adnCsid);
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
    public DirichletSdk$DeviceObject getDeviceObject() {
        final DirichletSdk$DeviceObject.Builder builder = DirichletSdk$DeviceObject.newBuilder();

        DirichletSdk$DeviceIds.Builder deviceIdsBuilder = DirichletSdk$DeviceIds.newBuilder();
        String tempIMEI = getImei();
        DirichletSdk$DeviceIds.setImei(deviceIdsBuilder.mutable(), tempIMEI);
        // The hash is lowercased with Locale.ROOT so the hex digits don't depend on the device
        // locale.
        String imeiMd5 = HashUtil.md5(tempIMEI).toLowerCase(Locale.ROOT);
        DirichletSdk$DeviceIds.setImeiMd5(deviceIdsBuilder.mutable(), imeiMd5);
        String androidId = deviceKey == null ? "" : deviceKey;
        DirichletSdk$DeviceIds.setAndroidId(deviceIdsBuilder.mutable(), androidId);
        // A null deviceKey sends empty strings for both the id and its hash instead of hashing
        // null.
        String androidIdMd5 = deviceKey == null ? "" :
                HashUtil.md5(deviceKey).toLowerCase(Locale.ROOT);
        DirichletSdk$DeviceIds.setAndroidIdMd5(deviceIdsBuilder.mutable(), androidIdMd5);
        String oaid = OaidModel.getOaid();
        DirichletSdk$DeviceIds.setOaid(deviceIdsBuilder.mutable(), oaid);
        // OAID MD5
        String oaidMd5 = HashUtil.md5(OaidModel.getOaid()).toLowerCase(Locale.ROOT);
        DirichletSdk$DeviceIds.setOaidMd5(deviceIdsBuilder.mutable(), oaidMd5);

        try {
            // If reading either PhoneStateManager value throws, the catch sets both fields to
            // empty, replacing anything already set.
            String temOaidManufacturer = PhoneStateManager.Holder.INSTANCE.oaidManufacturer.getValue();
            String temGaid = PhoneStateManager.Holder.INSTANCE.gaid.getValue();
            String oaidManufacturer = temOaidManufacturer == null ? "" : temOaidManufacturer;
            String gaid = temGaid == null ? "" : temGaid;
            DirichletSdk$DeviceIds.setOaidManufacturer(deviceIdsBuilder.mutable(), oaidManufacturer);
            DirichletSdk$DeviceIds.setGaid(deviceIdsBuilder.mutable(), gaid);
        } catch (Exception ignore) {
            DirichletSdk$DeviceIds.setOaidManufacturer(deviceIdsBuilder.mutable(), "");
            DirichletSdk$DeviceIds.setGaid(deviceIdsBuilder.mutable(), "");
        }

        String tempDrmId = drmId != null ? drmId : "";
        DirichletSdk$DeviceIds.setDrmId(deviceIdsBuilder.mutable(), tempDrmId);

        // The nickname is read here, before the DeviceObject fields, and is normalised to empty
        // further down.
        String tempDeviceNickName = SettingStore.getInstance().deviceNickName;

        DirichletSdk$DeviceObject.setAndroidOsType(builder.mutable());
        String release = Build.VERSION.RELEASE;
        // Unlike the other Build fields, a null release becomes unknown rather than empty.
        if (release == null) {
            release = "unknown";
        }
        DirichletSdk$DeviceObject.setOsVersion(builder.mutable(), release);

        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        DirichletSdk$DeviceObject.setModel(builder.mutable(), model);

        String brand = Build.BRAND;
        if (brand == null) {
            brand = "";
        }
        DirichletSdk$DeviceObject.setBrand(builder.mutable(), brand);

        String fingerprint = Build.FINGERPRINT;
        if (fingerprint == null) {
            fingerprint = "";
        }
        DirichletSdk$DeviceObject.setFingerprint(builder.mutable(), fingerprint);

        String product = Build.PRODUCT;
        if (product == null) {
            product = "";
        }
        DirichletSdk$DeviceObject.setProduct(builder.mutable(), product);

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        DirichletSdk$DeviceObject.setManufacturer(builder.mutable(), manufacturer);

        String device = Build.DEVICE;
        if (device == null) {
            device = "";
        }
        DirichletSdk$DeviceObject.setDeviceName(builder.mutable(), device);

        String hardware = Build.HARDWARE;
        if (hardware == null) {
            hardware = "";
        }
        DirichletSdk$DeviceObject.setHardware(builder.mutable(), hardware);
        DirichletSdk$DeviceObject.setScreenWidth(builder.mutable(), screenWidth);
        DirichletSdk$DeviceObject.setScreenHeight(builder.mutable(), screenHeight);
        // The ids message is built only after all its setters have run, then attached as one
        // nested value.
        DirichletSdk$DeviceIds deviceIds = (DirichletSdk$DeviceIds) deviceIdsBuilder.build();
        DirichletSdk$DeviceObject.setDeviceIds(builder.mutable(), deviceIds);

        // device_type
        DeviceType tempDeviceType = deviceType == null ? DeviceType.DeviceType_unknown : deviceType;
        DirichletSdk$DeviceObject.setDeviceType(builder.mutable(), tempDeviceType);
        // 获取用户设备别名。
        String deviceNickName = tempDeviceNickName == null ? "" : tempDeviceNickName;
        DirichletSdk$DeviceObject.setDeviceNickName(builder.mutable(), deviceNickName);
        DirichletSdk$DeviceObject.setCpuCount(builder.mutable(), cpuCount);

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
        DirichletSdk$NetworkObject.Builder networkBuilder = DirichletSdk$NetworkObject.newBuilder();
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
        DirichletSdk$NetworkObject.setConnectType(networkBuilder.mutable(), connectType);
        DirichletSdk$NetworkObject network = (DirichletSdk$NetworkObject) networkBuilder.build();
        DirichletSdk$DeviceObject.setNetwork(builder.mutable(), network);

        // geo 参数

        LocationInfo sLocationInfo = LocationInfo.getInstance();
        // Latitude and longitude are copied as they are from LocationInfo, while the text fields
        // turn null into empty.
        DirichletSdk$GeoObject.Builder geoBuilder = DirichletSdk$GeoObject.newBuilder();
        DirichletSdk$GeoObject.setLat(geoBuilder.mutable(), sLocationInfo.lat);
        DirichletSdk$GeoObject.setLng(geoBuilder.mutable(), sLocationInfo.lng);
        String country = sLocationInfo.country == null ? "" : sLocationInfo.country;
        DirichletSdk$GeoObject.setCountry(geoBuilder.mutable(), country);
        String province = sLocationInfo.province == null ? "" : sLocationInfo.province;
        DirichletSdk$GeoObject.setProvince(geoBuilder.mutable(), province);
        String city = sLocationInfo.city == null ? "" : sLocationInfo.city;
        DirichletSdk$GeoObject.setCity(geoBuilder.mutable(), city);
        String district = sLocationInfo.district == null ? "" : sLocationInfo.district;
        DirichletSdk$GeoObject.setDistrict(geoBuilder.mutable(), district);
        DirichletSdk$GeoObject geo = (DirichletSdk$GeoObject) geoBuilder.build();
        DirichletSdk$DeviceObject.setGeo(builder.mutable(), geo);

        String board = Build.BOARD == null ? "" : Build.BOARD;
        DirichletSdk$DeviceObject.setBoard(builder.mutable(), board);
        // Boot time is sent as its decimal string, while build time stays a long.
        String tempBootTime = String.valueOf(bootTime);
        DirichletSdk$DeviceObject.setBootTime(builder.mutable(), tempBootTime);
        long buildTime = Build.TIME;
        DirichletSdk$DeviceObject.setBuildTime(builder.mutable(), buildTime);

        // 系统API版本号
        int apiVersion = Build.VERSION.SDK_INT;
        DirichletSdk$DeviceObject.setAndroidApiVersion(builder.mutable(), apiVersion);
        // 系统支持的指令集
        String supportedAbis = Arrays.toString(Build.SUPPORTED_ABIS);
        DirichletSdk$DeviceObject.setSupportedAbis(builder.mutable(), supportedAbis);

        // 系统的设置项
        // SettingInfo
        SettingStore settingStore = SettingStore.getInstance();
        // Settings are copied from the SettingStore singleton as they stand now: strings go from
        // null to empty, and booleans pass through unchanged.
        DirichletSdk$SettingInfo.Builder settingBuilder = DirichletSdk$SettingInfo.newBuilder();
        String defaultInputMethod = settingStore.defaultInputMethod == null ? "" : settingStore.defaultInputMethod;
        DirichletSdk$SettingInfo.setDefaultInputMethod(settingBuilder.mutable(), defaultInputMethod);
        String localIso3Language = settingStore.localIso3Language == null ? "" : settingStore.localIso3Language;
        DirichletSdk$SettingInfo.setLocalIso3Language(settingBuilder.mutable(), localIso3Language);
        boolean developmentSettingsEnabled = settingStore.developmentSettingsEnabled;
        DirichletSdk$SettingInfo.setDevelopmentSettingsEnabled(settingBuilder.mutable(), developmentSettingsEnabled);
        boolean useDebug = settingStore.useDebug;
        DirichletSdk$SettingInfo.setUseDebug(settingBuilder.mutable(), useDebug);
        // Read at build time, so each message carries the uptime at the moment it was built,
        // unlike bootTime, which is fixed.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        DirichletSdk$SettingInfo.setElapeseRealTime(settingBuilder.mutable(), elapsedRealtime);
        boolean airplaneMode = settingStore.airplaneMode;
        DirichletSdk$SettingInfo.setAirplaneMode(settingBuilder.mutable(), airplaneMode);
        String localIso3Country = settingStore.localIso3Country == null ? "" : settingStore.localIso3Country;
        DirichletSdk$SettingInfo.setLocalIso3Country(settingBuilder.mutable(), localIso3Country);
        boolean touchExplorationEnabled = settingStore.touchExplorationEnabled;
        DirichletSdk$SettingInfo.setTouchExplorationEnabled(settingBuilder.mutable(), touchExplorationEnabled);
        String bluetoothName = settingStore.bluetoothName == null ? "" : settingStore.bluetoothName;
        DirichletSdk$SettingInfo.setBluetoothName(settingBuilder.mutable(), bluetoothName);
        String localeDisplayLanguage = settingStore.localeDisplayLanguage == null ? "" : settingStore.localeDisplayLanguage;
        DirichletSdk$SettingInfo.setLocaleDisplayLanguage(settingBuilder.mutable(), localeDisplayLanguage);
        boolean simulator = settingStore.simulator;
        DirichletSdk$SettingInfo.setSimulator(settingBuilder.mutable(), simulator);
        boolean dataRoaming = settingStore.dataRoaming;
        DirichletSdk$SettingInfo.setDataRoaming(settingBuilder.mutable(), dataRoaming);
        boolean accessibilityEnabled = settingStore.accessibilityEnabled;
        DirichletSdk$SettingInfo.setAccessibilityEnabled(settingBuilder.mutable(), accessibilityEnabled);
        DirichletSdk$SettingInfo setting = (DirichletSdk$SettingInfo) settingBuilder.build();
        // 设置放到 deviceObject 中
        DirichletSdk$DeviceObject.setSettingInfo(builder.mutable(), setting);

        // system_disk_size
        // Disk and memory figures come from the last collectDeviceInfo run and are 0 if it has not
        // completed.
        DirichletSdk$DeviceObject.setSystemDiskSize(builder.mutable(), diskTotalSize);
        // system_available_size
        DirichletSdk$DeviceObject.setSystemAvailableSize(builder.mutable(), diskAvailableSize);

        // system_memory_size
        DirichletSdk$DeviceObject.setSystemMemorySize(builder.mutable(), ramTotalSize);
        // system_memory_available_size
        DirichletSdk$DeviceObject.setSystemMemoryAvailableSize(builder.mutable(), ramAvailableSize);
        return (DirichletSdk$DeviceObject) builder.build();
    }
}
