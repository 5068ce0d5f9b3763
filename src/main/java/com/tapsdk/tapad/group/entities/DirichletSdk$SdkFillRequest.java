package com.tapsdk.tapad.group.entities;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.InputStream;
import java.util.ArrayList;

public final class DirichletSdk$SdkFillRequest extends GeneratedMessageLite<DirichletSdk$SdkFillRequest, DirichletSdk$SdkFillRequest.Builder> implements MessageLiteOrBuilder {
    public static final int ADN_DEVICE_FIELD_NUMBER = 12;
    public static final int AD_NUM_FIELD_NUMBER = 10;
    public static final int APP_INFO_FIELD_NUMBER = 7;
    public static final int DEVICE_INFO_FIELD_NUMBER = 6;
    public static final int EXTRA_INFO_FIELD_NUMBER = 13;
    public static final int FILL_LIST_FIELD_NUMBER = 9;
    public static final int GROUP_ID_FIELD_NUMBER = 3;
    public static final int MEDIA_ID_FIELD_NUMBER = 4;
    public static final int MINA_ID_FIELD_NUMBER = 11;
    private static volatile Parser<DirichletSdk$SdkFillRequest> PARSER = null;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    public static final int REQUEST_TIME_FIELD_NUMBER = 2;
    public static final int SDK_INFO_FIELD_NUMBER = 8;
    public static final int SPACE_ID_FIELD_NUMBER = 5;
    private static final DirichletSdk$SdkFillRequest DEFAULT_INSTANCE;
    private long adNum_;
    private SdkCommon$AdnDevice adnDevice_;
    private DirichletSdk$AppObject appInfo_;
    private DirichletSdk$DeviceObject deviceInfo_;
    private long mediaId_;
    private long minaId_;
    private long requestTime_;
    private DirichletSdk$SdkObject sdkInfo_;
    private long spaceId_;
    private String requestId_ = "";
    private String groupId_ = "";
    private Internal.ProtobufList<DirichletSdk$FillMessage> fillList_ = emptyProtobufList();
    private String extraInfo_ = "";

    // Dispatches the message operations requested by the protobuf runtime.
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0001\u0000\u0001\u0208\u0002\u0002\u0003\u0208\u0004\u0002\u0005\u0002\u0006\t\u0007\t\b\t\t\u001b\n\u0002\u000b\u0002\f\t\r\u0208", new Object[]{"requestId_", "requestTime_", "groupId_", "mediaId_", "spaceId_", "deviceInfo_", "appInfo_", "sdkInfo_", "fillList_", DirichletSdk$FillMessage.class, "adNum_", "minaId_", "adnDevice_", "extraInfo_"});
            case 3:
                return new DirichletSdk$SdkFillRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<DirichletSdk$SdkFillRequest> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (DirichletSdk$SdkFillRequest.class) {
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
        DirichletSdk$SdkFillRequest defaultInstance = new DirichletSdk$SdkFillRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$SdkFillRequest.class, defaultInstance);
    }

    private DirichletSdk$SdkFillRequest() {
    }

    public static DirichletSdk$SdkFillRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // A missing stream is read as an empty message
        return inputStream == null ? parseFrom(DEFAULT_INSTANCE, Internal.EMPTY_BYTE_ARRAY) : parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DirichletSdk$SdkFillRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$SdkFillRequest, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$SdkFillRequest mutable() {
            copyOnWrite();
            return instance;
        }

        public Builder setDeviceInfo(DirichletSdk$DeviceObject value) {
            DirichletSdk$SdkFillRequest.setDeviceInfo(mutable(), value);
            return this;
        }

        public Builder setAppInfo(DirichletSdk$AppObject value) {
            DirichletSdk$SdkFillRequest.setAppInfo(mutable(), value);
            return this;
        }

        public Builder setSdkInfo(DirichletSdk$SdkObject value) {
            DirichletSdk$SdkFillRequest.setSdkInfo(mutable(), value);
            return this;
        }

        public Builder(int i) {
            this();
        }

        private Builder() {
            super(DirichletSdk$SdkFillRequest.getDefaultInstance());
        }
    }

    public final String getRequestId() {
        return this.requestId_;
    }

    public static void setRequestId(DirichletSdk$SdkFillRequest request, String value) {
        value.getClass();
        request.requestId_ = value;
    }

    public static void setRequestTime(DirichletSdk$SdkFillRequest request, long value) {
        request.requestTime_ = value;
    }

    public static void setGroupId(DirichletSdk$SdkFillRequest request, String value) {
        value.getClass();
        request.groupId_ = value;
    }

    public static void setMediaId(DirichletSdk$SdkFillRequest request, long value) {
        request.mediaId_ = value;
    }

    public final long getSpaceId() {
        return this.spaceId_;
    }

    public static void setSpaceId(DirichletSdk$SdkFillRequest request, long value) {
        request.spaceId_ = value;
    }

    public static void setDeviceInfo(DirichletSdk$SdkFillRequest request, DirichletSdk$DeviceObject deviceInfo) {
        request.deviceInfo_ = deviceInfo;
    }

    public static void setAppInfo(DirichletSdk$SdkFillRequest request, DirichletSdk$AppObject appInfo) {
        request.appInfo_ = appInfo;
    }

    public static void setSdkInfo(DirichletSdk$SdkFillRequest request, DirichletSdk$SdkObject sdkInfo) {
        request.sdkInfo_ = sdkInfo;
    }

    public static void addAllFillList(DirichletSdk$SdkFillRequest request, ArrayList fillMessages) {
        Internal.ProtobufList<DirichletSdk$FillMessage> fillList = request.fillList_;
        // Replace an immutable list with a growable copy before adding
        if (!fillList.isModifiable()) {
            int size = fillList.size();
            request.fillList_ = fillList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
        }
        addAll(fillMessages, request.fillList_);
    }

    public static void setAdNum(DirichletSdk$SdkFillRequest request, long value) {
        request.adNum_ = value;
    }

    public static void setMinaId(DirichletSdk$SdkFillRequest request, long value) {
        request.minaId_ = value;
    }

    public static void setAdnDevice(DirichletSdk$SdkFillRequest request, SdkCommon$AdnDevice adnDevice) {
        request.adnDevice_ = adnDevice;
    }

    public static void setExtraInfo(DirichletSdk$SdkFillRequest request, String value) {
        value.getClass();
        request.extraInfo_ = value;
    }
}
