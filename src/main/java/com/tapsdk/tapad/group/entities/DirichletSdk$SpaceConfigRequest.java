package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.MessageParser;
import com.tapsdk.tapad.RawMessageInfo;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.f_2;
import com.tapsdk.tapad.protobuf.k_2;
import com.tapsdk.tapad.protobuf.o0_2;
import com.tapsdk.tapad.protobuf.q_2;
import com.tapsdk.tapad.protobuf.r_2;
import com.tapsdk.tapad.protobuf.x_2;
import com.tapsdk.tapad.protobuf.y_2;

import java.io.InputStream;

public final class DirichletSdk$SpaceConfigRequest extends com.tapsdk.tapad.protobuf.GeneratedMessageLite<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest, com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest.Builder> implements MessageLiteOrBuilder {
    private DirichletSdk$SpaceConfigRequest() {
    }

    public static final int MEDIA_ID_FIELD_NUMBER = 1;
    private long mediaId_;

    public static final int SPACE_VERSION_MAP_FIELD_NUMBER = 2;
    private y_2<java.lang.Long, java.lang.Long> spaceVersionMap_ = y_2.a();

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

    public static com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest parseFrom(InputStream inputStream) throws com.tapsdk.tapad.protobuf.r_2 {
        DirichletSdk$SpaceConfigRequest DEFAULT_INSTANCE2 = DEFAULT_INSTANCE;
        f_2 input;
        if (inputStream == null) {
            // A null stream is read as an empty message.
            byte[] empty = q_2.b;
            int length = empty.length;
            f_2.a_2 arrayInput = new f_2.a_2(empty, 0, length, false);
            input = arrayInput;
            try {
                arrayInput.d(length);
            } catch (r_2 e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            input = new f_2.b_2(inputStream);
        }
        return GeneratedMessageLite.a(GeneratedMessageLite.a(DEFAULT_INSTANCE2, input, k_2.a()));
    }

    public static void setMediaId(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request, long value) {
        request.mediaId_ = value;
    }

    public static y_2<java.lang.Long, java.lang.Long> internalGetMutableSpaceVersionMap(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest request) {
        y_2<java.lang.Long, java.lang.Long> map = request.spaceVersionMap_;
        if (!map.a) {
            request.spaceVersionMap_ = map.isEmpty() ? new y_2<>() : new y_2<>(map);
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
    private static volatile MessageParser<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest> PARSER;

    @Override
    public final java.lang.Object a(com.tapsdk.tapad.protobuf.GeneratedMessageLite.e_2 method) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                java.lang.Object[] objects = new Object[]{"mediaId_", "spaceVersionMap_", Defaults.defaultEntry, "deviceInfo_", "appInfo_", "sdkInfo_", "minaId_", "adnDevice_", "extraInfo_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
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
                MessageParser<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.b_2<>(DEFAULT_INSTANCE);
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
        GeneratedMessageLite.a(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest.class, DEFAULT_INSTANCE2);
    }

    public static com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.k();
    }

//Builder class
    public static final class Builder extends GeneratedMessageLite.a_2<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest.DEFAULT_INSTANCE);
        }
        public Builder(int i) {
            this();
        }
    }
//Defaults class
    public static final class Defaults {

        public static final x_2<java.lang.Long, java.lang.Long> defaultEntry;

        static {
            o0_2.a_2 type = o0_2.a_2.INT64;
            java.lang.Long zero = 0L;
            defaultEntry = new x_2<>(type, zero, type, zero);
        }
    }
}
