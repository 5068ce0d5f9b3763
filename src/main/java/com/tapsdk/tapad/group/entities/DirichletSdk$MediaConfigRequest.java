package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.MessageParser;
import com.tapsdk.tapad.RawMessageInfo;
import com.tapsdk.tapad.protobuf.CodedInputStream;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

/**
 * 媒体app广告配置请求
 */
public final class DirichletSdk$MediaConfigRequest extends GeneratedMessageLite<DirichletSdk$MediaConfigRequest, DirichletSdk$MediaConfigRequest.Builder>
        implements MessageLiteOrBuilder {
    private static final DirichletSdk$MediaConfigRequest DEFAULT_INSTANCE;
    private static volatile MessageParser<DirichletSdk$MediaConfigRequest> PARSER;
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
    public final Object a(GeneratedMessageLite.MethodToInvoke method) {
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"mediaId_", "deviceInfo_", "appInfo_", "sdkInfo_", "launcherAppInfoList_", DirichletSdk$LauncherAppInfo.class, "batteryInfo_", "storageInfo_", "extraInfo_", "adnDevice_"});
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
                MessageParser<DirichletSdk$MediaConfigRequest> parser = PARSER;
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
        private Builder() {
            super(DirichletSdk$MediaConfigRequest.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }
    }

    public static DirichletSdk$MediaConfigRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        DirichletSdk$MediaConfigRequest defaultInstance = getDefaultInstance();
        CodedInputStream input;
        if (inputStream == null) {
            byte[] bytes = Internal.EMPTY_BYTE_ARRAY;
            input = new CodedInputStream.ArrayDecoder(bytes, 0, bytes.length, false);
            try {
                input.pushLimit(bytes.length);
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            input = new CodedInputStream.StreamDecoder(inputStream);
        }
        return checkMessageInitialized(parsePartialFrom(defaultInstance, input, ExtensionRegistryLite.getEmptyRegistry()));
    }

    public static DirichletSdk$MediaConfigRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.k();
    }
}
