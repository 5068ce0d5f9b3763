package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.oj;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.f_2;
import com.tapsdk.tapad.protobuf.k_2;
import com.tapsdk.tapad.protobuf.q_2;
import com.tapsdk.tapad.protobuf.r_2;
import com.tapsdk.tapad.tg;
import com.tapsdk.tapad.tk;

import java.io.InputStream;
import java.util.ArrayList;

public final class DirichletSdk$SdkFillRequest extends GeneratedMessageLite<DirichletSdk$SdkFillRequest, DirichletSdk$SdkFillRequest.Builder> implements tg {
    public static final int ADN_DEVICE_FIELD_NUMBER = 12;
    public static final int AD_NUM_FIELD_NUMBER = 10;
    public static final int APP_INFO_FIELD_NUMBER = 7;
    public static final int DEVICE_INFO_FIELD_NUMBER = 6;
    public static final int EXTRA_INFO_FIELD_NUMBER = 13;
    public static final int FILL_LIST_FIELD_NUMBER = 9;
    public static final int GROUP_ID_FIELD_NUMBER = 3;
    public static final int MEDIA_ID_FIELD_NUMBER = 4;
    public static final int MINA_ID_FIELD_NUMBER = 11;
    private static volatile oj<DirichletSdk$SdkFillRequest> PARSER = null;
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
    private q_2.e_2<DirichletSdk$FillMessage> fillList_ = GeneratedMessageLite.m();
    private String extraInfo_ = "";

    // Dispatches the message operations requested by the protobuf runtime.
    @Override // com.tapsdk.tapad.protobuf.GeneratedMessageLite
    public final Object a(GeneratedMessageLite.e_2 method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new tk(DEFAULT_INSTANCE, "", new Object[]{"requestId_", "requestTime_", "groupId_", "mediaId_", "spaceId_", "deviceInfo_", "appInfo_", "sdkInfo_", "fillList_", DirichletSdk$FillMessage.class, "adNum_", "minaId_", "adnDevice_", "extraInfo_"});
            case 3:
                return new DirichletSdk$SdkFillRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                oj<DirichletSdk$SdkFillRequest> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (DirichletSdk$SdkFillRequest.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.b_2<>(DEFAULT_INSTANCE);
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
        GeneratedMessageLite.a(DirichletSdk$SdkFillRequest.class, defaultInstance);
    }

    private DirichletSdk$SdkFillRequest() {
    }

    public static DirichletSdk$SdkFillRequest parseFrom(InputStream inputStream) throws r_2 {
        DirichletSdk$SdkFillRequest defaultInstance = DEFAULT_INSTANCE;
        f_2 input;
        if (inputStream == null) {
            // A missing stream is read as an empty message
            byte[] bytes = q_2.b;
            int length = bytes.length;
            f_2.a_2 arrayInput = new f_2.a_2(bytes, 0, length, false);
            input = arrayInput;
            try {
                arrayInput.d(length);
            } catch (r_2 e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            input = new f_2.b_2(inputStream);
        }
        return GeneratedMessageLite.a(GeneratedMessageLite.a(defaultInstance, input, k_2.a()));
    }

    public static DirichletSdk$SdkFillRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.k();
    }

    public static final class Builder extends GeneratedMessageLite.a_2<DirichletSdk$SdkFillRequest, Builder> implements tg {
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
        q_2.e_2<DirichletSdk$FillMessage> fillList = request.fillList_;
        // Replace an immutable list with a growable copy before adding
        if (!fillList.d()) {
            int size = fillList.size();
            request.fillList_ = fillList.a(size == 0 ? 10 : size * 2);
        }
        com.tapsdk.tapad.protobuf.a_2.a(fillMessages, request.fillList_);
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
