package com.tapsdk.tapad.group.entities;

import com.tapsdk.tapad.MessageLiteOrBuilder;
import com.tapsdk.tapad.MessageParser;
import com.tapsdk.tapad.RawMessageInfo;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.k_2;
import com.tapsdk.tapad.protobuf.q_2;

public final class DirichletSdk$SpaceConfigResponse extends com.tapsdk.tapad.protobuf.GeneratedMessageLite<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse, com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse.Builder> implements MessageLiteOrBuilder {
    private DirichletSdk$SpaceConfigResponse() {
    }

    public static final int CONFIG_LIST_FIELD_NUMBER = 1;
    private q_2.e_2<com.tapsdk.tapad.group.entities.DirichletSdk$AdSpaceBitConfig> configList_ =
            GeneratedMessageLite.m();

    public static final int ADN_DEVICE_FIELD_NUMBER = 2;
    private com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice adnDevice_;

    public static final int SDK_DYNAMIC_PARAMS_FIELD_NUMBER = 3;
    private com.tapsdk.tapad.group.entities.SdkCommon$SdkParam sdkDynamicParams_;

    public static com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse parseFrom(byte[] data) throws com.tapsdk.tapad.protobuf.r_2 {
        DirichletSdk$SpaceConfigResponse DEFAULT_INSTANCE2 = DEFAULT_INSTANCE;
        return (DirichletSdk$SpaceConfigResponse) GeneratedMessageLite.a(GeneratedMessageLite.a(DEFAULT_INSTANCE2, data, data.length, k_2.a()));
    }

    public final q_2.e_2<com.tapsdk.tapad.group.entities.DirichletSdk$AdSpaceBitConfig> getConfigList() {
        return configList_;
    }

    public final com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice getAdnDevice() {
        com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice adnDevice = this.adnDevice_;
        return adnDevice == null ? com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice.getDefaultInstance() : adnDevice;
    }

    private static final com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse DEFAULT_INSTANCE;
    private static volatile MessageParser<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse> PARSER;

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
                java.lang.Object[] objects = new Object[]{"configList_", DirichletSdk$AdSpaceBitConfig.class, "adnDevice_", "sdkDynamicParams_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse.class) {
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

    public static com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    static {
        com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse DEFAULT_INSTANCE2 = new com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse();
        DEFAULT_INSTANCE = DEFAULT_INSTANCE2;
        GeneratedMessageLite.a(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse.class, DEFAULT_INSTANCE2);
    }

//Builder class
    public static final class Builder extends GeneratedMessageLite.a_2<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse.DEFAULT_INSTANCE);
        }
        public Builder(int i) {
            this();
        }
    }
}
