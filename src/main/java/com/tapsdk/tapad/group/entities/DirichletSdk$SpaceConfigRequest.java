package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;

import java.io.InputStream;

public final class DirichletSdk$SpaceConfigRequest extends GeneratedMessageLite<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest, com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest.Builder> implements MessageLiteOrBuilder {
    private DirichletSdk$SpaceConfigRequest() {
    }

    public static final int MEDIA_ID_FIELD_NUMBER = 1;
    private long mediaId_;

    public static final int SPACE_VERSION_MAP_FIELD_NUMBER = 2;
    private MapFieldLite<java.lang.Long, java.lang.Long> spaceVersionMap_ = MapFieldLite.emptyMapField();

    public static final int DEVICE_INFO_FIELD_NUMBER = 3;
    private com.tapsdk.tapad.group.entities.DirichletSdk$DeviceObject deviceInfo_;

    public static final int APP_INFO_FIELD_NUMBER = 4;
    private com.tapsdk.tapad.group.entities.DirichletSdk$AppObject appInfo_;

    public static final int SDK_INFO_FIELD_NUMBER = 5;
    private com.tapsdk.tapad.group.entities.DirichletSdk$SdkObject sdkInfo_;

    public static final int MINA_ID_FIELD_NUMBER = 6;
    private long minaId_;

    public static final int ADN_DEVICE_FIELD_NUMBER = 7;
    private com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice adnDevice_;

    public static final int EXTRA_INFO_FIELD_NUMBER = 8;
    private java.lang.String extraInfo_ = "";

    public static com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // A missing stream is read as an empty message
        return inputStream == null ? parseFrom(DEFAULT_INSTANCE, Internal.EMPTY_BYTE_ARRAY) : parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static void setMediaId(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request, long value) {
        request.mediaId_ = value;
    }

    public static MapFieldLite<java.lang.Long, java.lang.Long> internalGetMutableSpaceVersionMap(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request) {
        MapFieldLite<java.lang.Long, java.lang.Long> map = request.spaceVersionMap_;
        if (!map.isMutable()) {
            request.spaceVersionMap_ = map.mutableCopy();
        }
        return request.spaceVersionMap_;
    }

    public static void setDeviceInfo(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request, com.tapsdk.tapad.group.entities.DirichletSdk$DeviceObject value) {
        request.getClass();
        request.deviceInfo_ = value;
    }

    public static void setAppInfo(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request, com.tapsdk.tapad.group.entities.DirichletSdk$AppObject value) {
        request.getClass();
        request.appInfo_ = value;
    }

    public static void setSdkInfo(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request, com.tapsdk.tapad.group.entities.DirichletSdk$SdkObject value) {
        request.getClass();
        request.sdkInfo_ = value;
    }

    public static void setMinaId(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request, long value) {
        request.minaId_ = value;
    }

    public static void setAdnDevice(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request, com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice value) {
        request.getClass();
        request.adnDevice_ = value;
    }

    public static void setExtraInfo(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request, java.lang.String value) {
        request.getClass();
        request.extraInfo_ = value;
    }

    private static final com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest DEFAULT_INSTANCE;
    private static volatile Parser<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest> PARSER;

    @Override
    public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                java.lang.Object[] objects = new Object[]{"mediaId_", "spaceVersionMap_", Defaults.defaultEntry, "deviceInfo_", "appInfo_", "sdkInfo_", "minaId_", "adnDevice_", "extraInfo_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0001\u0000\u0000\u0001\u0002\u00022\u0003\t\u0004\t\u0005\t\u0006\u0002\u0007\t\b\u0208", objects);
            }
            case 3: {
                return new com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
    static {
        com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest DEFAULT_INSTANCE2 = new com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest();
        DEFAULT_INSTANCE = DEFAULT_INSTANCE2;
        GeneratedMessageLite.registerDefaultInstance(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest.class, DEFAULT_INSTANCE2);
    }

    public static com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

//Builder class
    public static final class Builder extends GeneratedMessageLite.Builder<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$SpaceConfigRequest mutable() {
            copyOnWrite();
            return instance;
        }

        private Builder() {
            super(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest.DEFAULT_INSTANCE);
        }
        public Builder(int i) {
            this();
        }
    }
//Defaults class
    public static final class Defaults {

        public static final MapEntryLite<java.lang.Long, java.lang.Long> defaultEntry;

        static {
            WireFormat.FieldType type = WireFormat.FieldType.INT64;
            java.lang.Long zero = 0L;
            defaultEntry = MapEntryLite.newDefaultInstance(type, zero, type, zero);
        }
    }
}
