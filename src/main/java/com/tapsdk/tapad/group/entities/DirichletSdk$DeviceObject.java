package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.DeviceType;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.tapsdk.tapad.OsType;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class DirichletSdk$DeviceObject extends
        GeneratedMessageLite<DirichletSdk$DeviceObject, DirichletSdk$DeviceObject.Builder> implements
        MessageLiteOrBuilder {
    public static final int AD_MODEL_FIELD_NUMBER = 13;
    public static final int ANDROID_API_VERSION_FIELD_NUMBER = 44;
    public static final int BIRTH_TIME_FIELD_NUMBER = 19;
    public static final int BOARD_FIELD_NUMBER = 35;
    public static final int BOOT_MARK_FIELD_NUMBER = 17;
    public static final int BOOT_TIME_FIELD_NUMBER = 20;
    public static final int BRAND_FIELD_NUMBER = 5;
    public static final int BUILD_TIME_FIELD_NUMBER = 43;
    public static final int CARRIER_FIELD_NUMBER = 30;
    public static final int COUNTRY_FIELD_NUMBER = 28;
    public static final int CPU_COUNT_FIELD_NUMBER = 34;
    public static final int DEVICE_IDS_FIELD_NUMBER = 8;
    public static final int DEVICE_NAME_FIELD_NUMBER = 25;
    public static final int DEVICE_NICK_NAME_FIELD_NUMBER = 33;
    public static final int DEVICE_TYPE_FIELD_NUMBER = 1;
    public static final int FINGERPRINT_FIELD_NUMBER = 22;
    public static final int GEO_FIELD_NUMBER = 10;
    public static final int HARDWARE_FIELD_NUMBER = 26;
    public static final int INSTALLED_PACKAGE_FIELD_NUMBER = 9;
    public static final int LANGUAGE_FIELD_NUMBER = 29;
    public static final int MANUFACTURER_FIELD_NUMBER = 24;
    public static final int MODEL_CODE_FIELD_NUMBER = 31;
    public static final int MODEL_FIELD_NUMBER = 4;
    public static final int NETWORK_FIELD_NUMBER = 12;
    public static final int OS_TYPE_FIELD_NUMBER = 2;
    public static final int OS_VERSION_FIELD_NUMBER = 3;
    public static final int PRODUCT_FIELD_NUMBER = 23;
    public static final int SCREEN_HEIGHT_FIELD_NUMBER = 7;
    public static final int SCREEN_WIDTH_FIELD_NUMBER = 6;
    public static final int SERIAL_FIELD_NUMBER = 36;
    public static final int SETTING_INFO_FIELD_NUMBER = 45;
    public static final int SUPPORTED_ABIS_FIELD_NUMBER = 42;
    public static final int SYSTEM_AVAILABLE_SIZE_FIELD_NUMBER = 15;
    public static final int SYSTEM_DISK_SIZE_FIELD_NUMBER = 14;
    public static final int SYSTEM_MEMORY_AVAILABLE_SIZE_FIELD_NUMBER = 27;
    public static final int SYSTEM_MEMORY_SIZE_FIELD_NUMBER = 16;
    public static final int TIME_ZONE_FIELD_NUMBER = 32;
    public static final int UPDATE_MARK_FIELD_NUMBER = 18;
    public static final int UPDATE_TIME_FIELD_NUMBER = 21;
    public static final int USER_AGENT_FIELD_NUMBER = 11;
    private static final DirichletSdk$DeviceObject DEFAULT_INSTANCE;
    private static volatile Parser<DirichletSdk$DeviceObject> PARSER;
    private int adModel_;
    private int androidApiVersion_;
    private long buildTime_;
    private String birthTime_;
    private String board_;
    private String bootMark_;
    private String bootTime_;
    private String brand_;
    private String carrier_;
    private String country_;
    private int cpuCount_;
    private String deviceName_;
    private String deviceNickName_;
    private int deviceType_;
    private DirichletSdk$DeviceIds deviceIds_;
    private String fingerprint_;
    private DirichletSdk$GeoObject geo_;
    private String hardware_;
    private Internal.ProtobufList<String> installedPackage_;
    private String language_;
    private String manufacturer_;
    private String modelCode_;
    private String model_;
    private DirichletSdk$NetworkObject network_;
    private int osType_;
    private String osVersion_;
    private String product_;
    private int screenHeight_;
    private int screenWidth_;
    private String serial_;
    private DirichletSdk$SettingInfo settingInfo_;
    private long systemAvailableSize_;
    private long systemDiskSize_;
    private long systemMemoryAvailableSize_;
    private long systemMemorySize_;
    private String supportedAbis_;
    private String timeZone_;
    private String updateMark_;
    private String updateTime_;
    private String userAgent_;

    private DirichletSdk$DeviceObject() {
        this.osVersion_ = "";
        this.model_ = "";
        this.brand_ = "";
        this.installedPackage_ = emptyProtobufList();
        this.userAgent_ = "";
        this.bootMark_ = "";
        this.updateMark_ = "";
        this.birthTime_ = "";
        this.bootTime_ = "";
        this.updateTime_ = "";
        this.fingerprint_ = "";
        this.product_ = "";
        this.manufacturer_ = "";
        this.deviceName_ = "";
        this.hardware_ = "";
        this.country_ = "";
        this.language_ = "";
        this.carrier_ = "";
        this.modelCode_ = "";
        this.timeZone_ = "";
        this.deviceNickName_ = "";
        this.board_ = "";
        this.serial_ = "";
        this.supportedAbis_ = "";
    }

    @Override 
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        Parser<DirichletSdk$DeviceObject> parser;
        Parser<DirichletSdk$DeviceObject> instance;
        switch (method.ordinal()) {
            case 0:
                result = (byte) 1;
                return result;
            case 1:
                result = null;
                return result;
            case 2:
                Object[] fields = new Object[]{"deviceType_", "osType_", "osVersion_", "model_", "brand_", "screenWidth_", "screenHeight_", "deviceIds_", "installedPackage_", "geo_", "userAgent_", "network_", "adModel_", "systemDiskSize_", "systemAvailableSize_", "systemMemorySize_", "bootMark_", "updateMark_", "birthTime_", "bootTime_", "updateTime_", "fingerprint_", "product_", "manufacturer_", "deviceName_", "hardware_", "systemMemoryAvailableSize_", "country_", "language_", "carrier_", "modelCode_", "timeZone_", "deviceNickName_", "cpuCount_", "board_", "serial_", "supportedAbis_", "buildTime_", "androidApiVersion_", "settingInfo_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000(\u0000\u0000\u0001-(\u0000\u0001\u0000\u0001\f\u0002\f\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0004\b\t\t\u021a\n\t\u000b\u0208\f\t\r\u0004\u000e\u0002\u000f\u0002\u0010\u0002\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0208\u001b\u0002\u001c\u0208\u001d\u0208\u001e\u0208\u001f\u0208 \u0208!\u0208\"\u0004#\u0208$\u0208*\u0208+\u0002,\u0004-\t", fields);
            case 3:
                result = new DirichletSdk$DeviceObject();
                return result;
            case 4:
                result = new Builder(0);
                return result;
            case 5:
                result = DEFAULT_INSTANCE;
                return result;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    synchronized (DirichletSdk$DeviceObject.class) {
                        instance = PARSER;
                        parser = instance;
                        if (instance == null) {
                            Parser defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = defaultParser;
                            parser = defaultParser;
                        }
                    }
                }
                result = parser;
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setAndroidOsType(DirichletSdk$DeviceObject deviceObject) {
        OsType osType = OsType.OsType_android;
        deviceObject.getClass();
        deviceObject.osType_ = osType.getNumber();
    }

    public static void setSystemDiskSize(DirichletSdk$DeviceObject deviceObject, long j) {
        deviceObject.systemDiskSize_ = j;
    }

    public static void setSystemAvailableSize(DirichletSdk$DeviceObject deviceObject, long j) {
        deviceObject.systemAvailableSize_ = j;
    }

    public static void setSystemMemorySize(DirichletSdk$DeviceObject deviceObject, long j) {
        deviceObject.systemMemorySize_ = j;
    }

    public static void setSystemMemoryAvailableSize(DirichletSdk$DeviceObject deviceObject, long j) {
        deviceObject.systemMemoryAvailableSize_ = j;
    }

    public static void setCpuCount(DirichletSdk$DeviceObject deviceObject, int i) {
        deviceObject.cpuCount_ = i;
    }

    public static void setBuildTime(DirichletSdk$DeviceObject deviceObject, long j) {
        deviceObject.buildTime_ = j;
    }

    public static void setAndroidApiVersion(DirichletSdk$DeviceObject deviceObject, int i) {
        deviceObject.androidApiVersion_ = i;
    }

    public static void setFingerprint(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.fingerprint_ = str;
    }

    public static void setScreenWidth(DirichletSdk$DeviceObject deviceObject, int i) {
        deviceObject.screenWidth_ = i;
    }

    public static void setScreenHeight(DirichletSdk$DeviceObject deviceObject, int i) {
        deviceObject.screenHeight_ = i;
    }

    public static void setModel(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.model_ = str;
    }

    public static void setBrand(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.brand_ = str;
    }

    public static void setBootTime(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.bootTime_ = str;
    }

    public static void setDeviceIds(DirichletSdk$DeviceObject deviceObject, DirichletSdk$DeviceIds deviceIds) {
        deviceObject.getClass();
        deviceObject.deviceIds_ = deviceIds;
    }

    public static void setGeo(DirichletSdk$DeviceObject deviceObject, DirichletSdk$GeoObject geoObject) {
        deviceObject.getClass();
        deviceObject.geo_ = geoObject;
    }

    public static void setNetwork(DirichletSdk$DeviceObject deviceObject, DirichletSdk$NetworkObject networkObject) {
        deviceObject.getClass();
        deviceObject.network_ = networkObject;
    }

    public static void setSettingInfo(DirichletSdk$DeviceObject deviceObject, DirichletSdk$SettingInfo settingInfo) {
        deviceObject.getClass();
        deviceObject.settingInfo_ = settingInfo;
    }

    public static void setDeviceType(DirichletSdk$DeviceObject deviceObject, DeviceType deviceType) {
        deviceObject.getClass();
        deviceObject.deviceType_ = deviceType.getNumber();
    }

    public static void setOsVersion(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.osVersion_ = str;
    }

    public static void setProduct(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.product_ = str;
    }

    public static void setManufacturer(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.manufacturer_ = str;
    }

    public static void setDeviceName(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.deviceName_ = str;
    }

    public static void setHardware(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.hardware_ = str;
    }

    public static void setDeviceNickName(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        deviceObject.deviceNickName_ = str;
    }

    public static void setBoard(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.board_ = str;
    }

    public static void setSupportedAbis(DirichletSdk$DeviceObject deviceObject, String str) {
        deviceObject.getClass();
        str.getClass();
        deviceObject.supportedAbis_ = str;
    }

    public static DirichletSdk$DeviceObject getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DirichletSdk$DeviceObject deviceObject = new DirichletSdk$DeviceObject();
        DEFAULT_INSTANCE = deviceObject;
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$DeviceObject.class, deviceObject);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$DeviceObject, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$DeviceObject mutable() {
            copyOnWrite();
            return instance;
        }

        private Builder() {
            super(DirichletSdk$DeviceObject.getDefaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }
}
