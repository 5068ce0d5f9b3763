package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class DirichletSdk$SpaceConfigResponse extends GeneratedMessageLite<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse, com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse.Builder> implements MessageLiteOrBuilder {
    private DirichletSdk$SpaceConfigResponse() {
    }

    public static final int CONFIG_LIST_FIELD_NUMBER = 1;
    private Internal.ProtobufList<com.tapsdk.tapad.group.entities.DirichletSdk$AdSpaceBitConfig> configList_ =
            emptyProtobufList();

    public static final int ADN_DEVICE_FIELD_NUMBER = 2;
    private com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice adnDevice_;

    public static final int SDK_DYNAMIC_PARAMS_FIELD_NUMBER = 3;
    private com.tapsdk.tapad.group.entities.SdkCommon$SdkParam sdkDynamicParams_;

    public static com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public final Internal.ProtobufList<com.tapsdk.tapad.group.entities.DirichletSdk$AdSpaceBitConfig> getConfigList() {
        return configList_;
    }

    public final com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice getAdnDevice() {
        com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice adnDevice = this.adnDevice_;
        return adnDevice == null ? com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice.getDefaultInstance() : adnDevice;
    }

    private static final com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse DEFAULT_INSTANCE;
    private static volatile Parser<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse> PARSER;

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
                java.lang.Object[] objects = new Object[]{"configList_", DirichletSdk$AdSpaceBitConfig.class, "adnDevice_", "sdkDynamicParams_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\t\u0003\t", objects);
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
                Parser<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse.class) {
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

    public static com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    static {
        com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse DEFAULT_INSTANCE2 = new com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse();
        DEFAULT_INSTANCE = DEFAULT_INSTANCE2;
        GeneratedMessageLite.registerDefaultInstance(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse.class, DEFAULT_INSTANCE2);
    }

//Builder class
    public static final class Builder extends GeneratedMessageLite.Builder<com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse.DEFAULT_INSTANCE);
        }
        public Builder(int i) {
            this();
        }
    }
}
