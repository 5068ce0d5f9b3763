package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.EventType;
import com.tapsdk.tapad.NetworkType;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.InputStream;

public final class DirichletSdk$SdkEventsRequest extends GeneratedMessageLite<DirichletSdk$SdkEventsRequest, DirichletSdk$SdkEventsRequest.Builder> implements MessageLiteOrBuilder {
    public static final int ADN_DEVICE_FIELD_NUMBER = 19;
    public static final int ADN_TRACK_ID_FIELD_NUMBER = 16;
    public static final int AD_CODE_SPACE_ID_FIELD_NUMBER = 7;
    public static final int APP_INFO_FIELD_NUMBER = 10;
    public static final int DEVICE_INFO_FIELD_NUMBER = 9;
    public static final int EVENT_TIME_FIELD_NUMBER = 3;
    public static final int EVENT_TYPE_FIELD_NUMBER = 2;
    public static final int EXTRA_INFO_FIELD_NUMBER = 17;
    public static final int GROUP_ID_FIELD_NUMBER = 20;
    public static final int MEDIA_ID_FIELD_NUMBER = 4;
    public static final int MINA_ID_FIELD_NUMBER = 18;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 8;
    public static final int OFFSET_FIELD_NUMBER = 6;
    private static volatile Parser<DirichletSdk$SdkEventsRequest> PARSER = null;
    public static final int PRICE_FIELD_NUMBER = 12;
    public static final int REBATE_FIELD_NUMBER = 13;
    public static final int REQUEST_TIME_FIELD_NUMBER = 14;
    public static final int SDK_INFO_FIELD_NUMBER = 11;
    public static final int SPACE_ID_FIELD_NUMBER = 5;
    public static final int TRACK_ID_FIELD_NUMBER = 1;
    public static final int WIN_PRICE_FIELD_NUMBER = 15;
    private static final DirichletSdk$SdkEventsRequest DEFAULT_INSTANCE;
    private SdkCommon$AdnDevice adnDevice_;
    private DirichletSdk$AppObject appInfo_;
    private DirichletSdk$DeviceObject deviceInfo_;
    private long eventTime_;
    private int eventType_;
    private long mediaId_;
    private long minaId_;
    private int offset_;
    private long price_;
    private int rebate_;
    private long requestTime_;
    private DirichletSdk$SdkObject sdkInfo_;
    private long spaceId_;
    private long winPrice_;
    private String trackId_ = "";
    private String adCodeSpaceId_ = "";
    private int networkType_ = 0;
    private String adnTrackId_ = "";
    private String extraInfo_ = "";
    private String groupId_ = "";

    // Dispatches the message operations requested by the protobuf runtime.
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0004\u0007\u0208\b\f\t\t\n\t\u000b\t\f\u0002\r\u0004\u000e\u0002\u000f\u0002\u0010\u0208\u0011\u0208\u0012\u0002\u0013\t\u0014\u0208", new Object[]{"trackId_", "eventType_", "eventTime_", "mediaId_", "spaceId_", "offset_", "adCodeSpaceId_", "networkType_", "deviceInfo_", "appInfo_", "sdkInfo_", "price_", "rebate_", "requestTime_", "winPrice_", "adnTrackId_", "extraInfo_", "minaId_", "adnDevice_", "groupId_"});
            case 3:
                return new DirichletSdk$SdkEventsRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<DirichletSdk$SdkEventsRequest> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (DirichletSdk$SdkEventsRequest.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DirichletSdk$SdkEventsRequest defaultInstance = new DirichletSdk$SdkEventsRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$SdkEventsRequest.class, defaultInstance);
    }

    private DirichletSdk$SdkEventsRequest() {
    }

    public static DirichletSdk$SdkEventsRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // A missing stream is read as an empty message
        return inputStream == null ? parseFrom(DEFAULT_INSTANCE, Internal.EMPTY_BYTE_ARRAY) : parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DirichletSdk$SdkEventsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$SdkEventsRequest, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$SdkEventsRequest mutable() {
            copyOnWrite();
            return instance;
        }

        public Builder setDeviceInfo(DirichletSdk$DeviceObject value) {
            DirichletSdk$SdkEventsRequest.setDeviceInfo(mutable(), value);
            return this;
        }

        public Builder setAppInfo(DirichletSdk$AppObject value) {
            DirichletSdk$SdkEventsRequest.setAppInfo(mutable(), value);
            return this;
        }

        public Builder setSdkInfo(DirichletSdk$SdkObject value) {
            DirichletSdk$SdkEventsRequest.setSdkInfo(mutable(), value);
            return this;
        }

        public Builder(int i) {
            this();
        }

        private Builder() {
            super(DirichletSdk$SdkEventsRequest.getDefaultInstance());
        }
    }

    public final String getTrackId() {
        return this.trackId_;
    }

    public static void setTrackId(DirichletSdk$SdkEventsRequest request, String value) {
        value.getClass();
        request.trackId_ = value;
    }

    public static void setEventType(DirichletSdk$SdkEventsRequest request, EventType eventType) {
        request.eventType_ = eventType.getNumber();
    }

    public static void setEventTypeValue(DirichletSdk$SdkEventsRequest request, int value) {
        request.eventType_ = value;
    }

    public static void setEventTime(DirichletSdk$SdkEventsRequest request, long value) {
        request.eventTime_ = value;
    }

    public static void setMediaId(DirichletSdk$SdkEventsRequest request, long value) {
        request.mediaId_ = value;
    }

    public static void setSpaceId(DirichletSdk$SdkEventsRequest request, long value) {
        request.spaceId_ = value;
    }

    public static void setOffset(DirichletSdk$SdkEventsRequest request, int value) {
        request.offset_ = value;
    }

    public static void setAdCodeSpaceId(DirichletSdk$SdkEventsRequest request, String value) {
        value.getClass();
        request.adCodeSpaceId_ = value;
    }

    public static void setNetworkType(DirichletSdk$SdkEventsRequest request, NetworkType networkType) {
        request.networkType_ = networkType.getNumber();
    }

    public static void setDeviceInfo(DirichletSdk$SdkEventsRequest request, DirichletSdk$DeviceObject deviceInfo) {
        request.deviceInfo_ = deviceInfo;
    }

    public static void setAppInfo(DirichletSdk$SdkEventsRequest request, DirichletSdk$AppObject appInfo) {
        request.appInfo_ = appInfo;
    }

    public static void setSdkInfo(DirichletSdk$SdkEventsRequest request, DirichletSdk$SdkObject sdkInfo) {
        request.sdkInfo_ = sdkInfo;
    }

    public static void setPrice(DirichletSdk$SdkEventsRequest request, long value) {
        request.price_ = value;
    }

    public static void setRebate(DirichletSdk$SdkEventsRequest request, int value) {
        request.rebate_ = value;
    }

    public static void setRequestTime(DirichletSdk$SdkEventsRequest request, long value) {
        request.requestTime_ = value;
    }

    public static void setWinPrice(DirichletSdk$SdkEventsRequest request, long value) {
        request.winPrice_ = value;
    }

    public static void setAdnTrackId(DirichletSdk$SdkEventsRequest request, String value) {
        value.getClass();
        request.adnTrackId_ = value;
    }

    public static void setExtraInfo(DirichletSdk$SdkEventsRequest request, String value) {
        value.getClass();
        request.extraInfo_ = value;
    }

    public static void setMinaId(DirichletSdk$SdkEventsRequest request, long value) {
        request.minaId_ = value;
    }

    public static void setAdnDevice(DirichletSdk$SdkEventsRequest request, SdkCommon$AdnDevice adnDevice) {
        request.adnDevice_ = adnDevice;
    }

    public static void setGroupId(DirichletSdk$SdkEventsRequest request, String value) {
        value.getClass();
        request.groupId_ = value;
    }
}
