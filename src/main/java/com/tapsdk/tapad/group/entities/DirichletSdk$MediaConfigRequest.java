package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

/**
 * 媒体app广告配置请求
 */
public final class DirichletSdk$MediaConfigRequest extends GeneratedMessageLite<DirichletSdk$MediaConfigRequest, DirichletSdk$MediaConfigRequest.Builder>
        implements MessageLiteOrBuilder {
    private static final DirichletSdk$MediaConfigRequest DEFAULT_INSTANCE;
    private static volatile Parser<DirichletSdk$MediaConfigRequest> PARSER;
    private SdkCommon$AdnDevice adnDevice_;
    private DirichletSdk$AppObject appInfo_;
    private DirichletSdk$BatteryInfo batteryInfo_;
    private DirichletSdk$DeviceObject deviceInfo_;
    private String extraInfo_ = "";
    private long mediaId_;
    private DirichletSdk$SdkObject sdkInfo_;
    private DirichletSdk$StorageInfo storageInfo_;
    private Internal.ProtobufList<DirichletSdk$LauncherAppInfo> launcherAppInfoList_ = emptyProtobufList();


    public static final int MEDIA_ID_FIELD_NUMBER = 1;
    public static final int DEVICE_INFO_FIELD_NUMBER = 2;
    public static final int APP_INFO_FIELD_NUMBER = 3;
    public static final int SDK_INFO_FIELD_NUMBER = 4;
    public static final int LAUNCHER_APP_INFO_LIST_FIELD_NUMBER = 5;
    public static final int BATTERY_INFO_FIELD_NUMBER = 6;
    public static final int STORAGE_INFO_FIELD_NUMBER = 7;
    public static final int EXTRA_INFO_FIELD_NUMBER = 8;
    public static final int ADN_DEVICE_FIELD_NUMBER = 9;

    private DirichletSdk$MediaConfigRequest() {
    }

    static {
        DirichletSdk$MediaConfigRequest mediaConfigRequest = new DirichletSdk$MediaConfigRequest();
        DEFAULT_INSTANCE = mediaConfigRequest;
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$MediaConfigRequest.class, mediaConfigRequest);
    }

    // 1
    public static void setMediaId(DirichletSdk$MediaConfigRequest mediaConfigRequest, long mediaId) {
        mediaConfigRequest.mediaId_ = mediaId;
    }

    // 3
    public static void setAppInfo(DirichletSdk$MediaConfigRequest appInfo, DirichletSdk$AppObject value) {
        appInfo.getClass();
        appInfo.appInfo_ = value;
    }

    // 2
    public static void setDeviceInfo(DirichletSdk$MediaConfigRequest request, DirichletSdk$DeviceObject value) {
        request.getClass();
        request.deviceInfo_ = value;
    }

    // 4
    public static void setSdkInfo(DirichletSdk$MediaConfigRequest sdkInfo, DirichletSdk$SdkObject value) {
        sdkInfo.getClass();
        sdkInfo.sdkInfo_ = value;
    }

    // 9
    public static void setAdnDevice(DirichletSdk$MediaConfigRequest device, SdkCommon$AdnDevice value) {
        device.getClass();
        device.adnDevice_ = value;
    }

    // 8
    public static void setExtraInfo(DirichletSdk$MediaConfigRequest request, String value) {
        request.getClass();
        value.getClass();
        request.extraInfo_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0001\u0000\u0001\u0002\u0002\t\u0003\t\u0004\t\u0005\u001b\u0006\t\u0007\t\b\u0208\t\t", new Object[]{"mediaId_", "deviceInfo_", "appInfo_", "sdkInfo_", "launcherAppInfoList_", DirichletSdk$LauncherAppInfo.class, "batteryInfo_", "storageInfo_", "extraInfo_", "adnDevice_"});
        } else if (ordinal == 3) {
            return new DirichletSdk$MediaConfigRequest();
        } else {
            if (ordinal == 4) {
                return new Builder();
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser<DirichletSdk$MediaConfigRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (DirichletSdk$MediaConfigRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$MediaConfigRequest, Builder> implements
            MessageLiteOrBuilder {
        public DirichletSdk$MediaConfigRequest mutable() {
            copyOnWrite();
            return instance;
        }

        public Builder setMediaId(long value) {
            DirichletSdk$MediaConfigRequest.setMediaId(mutable(), value);
            return this;
        }

        public Builder setDeviceInfo(DirichletSdk$DeviceObject value) {
            DirichletSdk$MediaConfigRequest.setDeviceInfo(mutable(), value);
            return this;
        }

        public Builder setAppInfo(DirichletSdk$AppObject value) {
            DirichletSdk$MediaConfigRequest.setAppInfo(mutable(), value);
            return this;
        }

        public Builder setSdkInfo(DirichletSdk$SdkObject value) {
            DirichletSdk$MediaConfigRequest.setSdkInfo(mutable(), value);
            return this;
        }

        public Builder setExtraInfo(String value) {
            DirichletSdk$MediaConfigRequest.setExtraInfo(mutable(), value);
            return this;
        }

        public Builder setAdnDevice(SdkCommon$AdnDevice value) {
            DirichletSdk$MediaConfigRequest.setAdnDevice(mutable(), value);
            return this;
        }

        private Builder() {
            super(DirichletSdk$MediaConfigRequest.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }
    }

    public static DirichletSdk$MediaConfigRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // A missing stream is read as an empty message
        return inputStream == null ? parseFrom(DEFAULT_INSTANCE, Internal.EMPTY_BYTE_ARRAY) : parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DirichletSdk$MediaConfigRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
