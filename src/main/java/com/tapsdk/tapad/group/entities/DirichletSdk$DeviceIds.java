package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class DirichletSdk$DeviceIds extends
        GeneratedMessageLite<DirichletSdk$DeviceIds, DirichletSdk$DeviceIds.Builder> implements
        MessageLiteOrBuilder {
    public static final int ANDROID_ID_FIELD_NUMBER = 5;
    public static final int ANDROID_ID_MD5_FIELD_NUMBER = 6;
    public static final int CAIDS_FIELD_NUMBER = 9;
    public static final int DIR_IDS_FIELD_NUMBER = 16;
    public static final int DRM_ID_FIELD_NUMBER = 15;
    public static final int GAID_FIELD_NUMBER = 12;
    public static final int IDFA_FIELD_NUMBER = 1;
    public static final int IDFA_MD5_FIELD_NUMBER = 2;
    public static final int IDFV_FIELD_NUMBER = 14;
    public static final int IMEI_FIELD_NUMBER = 3;
    public static final int IMEI_MD5_FIELD_NUMBER = 4;
    public static final int OAID_CLIENT_FIELD_NUMBER = 13;
    public static final int OAID_FIELD_NUMBER = 7;
    public static final int OAID_MANUFACTURER_FIELD_NUMBER = 11;
    public static final int OAID_MD5_FIELD_NUMBER = 8;
    public static final int TAP_IDS_FIELD_NUMBER = 10;
    private static final DirichletSdk$DeviceIds DEFAULT_INSTANCE;
    private static volatile Parser<DirichletSdk$DeviceIds> PARSER;
    private String androidIdMd5_;
    private String androidId_;
    private Internal.ProtobufList<DirichletSdk$CAID> caids_;
    private String drmId_;
    private Internal.ProtobufList<DirichletSdk$DIRID> dirIds_;
    private String gaid_;
    private String idfaMd5_;
    private String idfa_;
    private String idfv_;
    private String imeiMd5_;
    private String imei_;
    private String oaidClient_;
    private String oaidManufacturer_;
    private String oaidMd5_;
    private String oaid_;
    private DirichletSdk$TapIds tapIds_;

    private DirichletSdk$DeviceIds() {
        this.idfa_ = "";
        this.idfaMd5_ = "";
        this.imei_ = "";
        this.imeiMd5_ = "";
        this.androidId_ = "";
        this.androidIdMd5_ = "";
        this.oaid_ = "";
        this.oaidMd5_ = "";
        this.caids_ = emptyProtobufList();
        this.oaidManufacturer_ = "";
        this.gaid_ = "";
        this.oaidClient_ = "";
        this.idfv_ = "";
        this.drmId_ = "";
        this.dirIds_ = emptyProtobufList();
    }

    @Override 
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        Parser<DirichletSdk$DeviceIds> parser;
        Parser<DirichletSdk$DeviceIds> instance;
        switch (method.ordinal()) {
            case 0:
                result = (byte) 1;
                return result;
            case 1:
                result = null;
                return result;
            case 2:
                Object[] fields = new Object[]{"idfa_", "idfaMd5_", "imei_", "imeiMd5_", "androidId_", "androidIdMd5_", "oaid_", "oaidMd5_", "caids_", DirichletSdk$CAID.class, "tapIds_", "oaidManufacturer_", "gaid_", "oaidClient_", "idfv_", "drmId_", "dirIds_", DirichletSdk$DIRID.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0002\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u001b\n\t\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u001b", fields);
            case 3:
                result = new DirichletSdk$DeviceIds();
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
                    synchronized (DirichletSdk$DeviceIds.class) {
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

    public static void setImei(DirichletSdk$DeviceIds deviceIds, String str) {
        str.getClass();
        deviceIds.imei_ = str;
    }

    public static void setImeiMd5(DirichletSdk$DeviceIds deviceIds, String str) {
        str.getClass();
        deviceIds.imeiMd5_ = str;
    }

    public static void setAndroidId(DirichletSdk$DeviceIds deviceIds, String str) {
        str.getClass();
        deviceIds.androidId_ = str;
    }

    public static void setAndroidIdMd5(DirichletSdk$DeviceIds deviceIds, String str) {
        str.getClass();
        deviceIds.androidIdMd5_ = str;
    }

    public static void setOaid(DirichletSdk$DeviceIds deviceIds, String str) {
        str.getClass();
        deviceIds.oaid_ = str;
    }

    public static void setOaidMd5(DirichletSdk$DeviceIds deviceIds, String str) {
        str.getClass();
        deviceIds.oaidMd5_ = str;
    }

    public static void setOaidManufacturer(DirichletSdk$DeviceIds deviceIds, String str) {
        deviceIds.oaidManufacturer_ = str;
    }

    public static void setGaid(DirichletSdk$DeviceIds deviceIds, String str) {
        deviceIds.gaid_ = str;
    }

    public static void setDrmId(DirichletSdk$DeviceIds deviceIds, String str) {
        str.getClass();
        deviceIds.drmId_ = str;
    }

    public static DirichletSdk$DeviceIds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DirichletSdk$DeviceIds deviceIds = new DirichletSdk$DeviceIds();
        DEFAULT_INSTANCE = deviceIds;
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$DeviceIds.class, deviceIds);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$DeviceIds, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$DeviceIds mutable() {
            copyOnWrite();
            return instance;
        }

        private Builder() {
            super(DirichletSdk$DeviceIds.getDefaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }
}
