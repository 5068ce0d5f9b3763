package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.ConnectType;

/**
 * 设备网络状态
 */
public final class DirichletSdk$NetworkObject extends GeneratedMessageLite<DirichletSdk$NetworkObject, DirichletSdk$NetworkObject.Builder> implements MessageLiteOrBuilder {
    public static final int CONNECT_TYPE_FIELD_NUMBER = 1;
    private static final DirichletSdk$NetworkObject DEFAULT_INSTANCE;
    private static volatile Parser<DirichletSdk$NetworkObject> PARSER = null;
    public static final int IPV4_FIELD_NUMBER = 2;
    public static final int IPV6_FIELD_NUMBER = 3;
    public static final int MOBILE_DBM_FIELD_NUMBER = 4;
    private int connectType_;
    private int mobileDbm_;
    private String ipv4_ = "";
    private String ipv6_ = "";

    private DirichletSdk$NetworkObject() {
    }

    static {
        DirichletSdk$NetworkObject networkObject = new DirichletSdk$NetworkObject();
        DEFAULT_INSTANCE = networkObject;
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$NetworkObject.class, networkObject);
    }

    public static void setConnectType(DirichletSdk$NetworkObject connectType, ConnectType type) {
        connectType.getClass();
        connectType.connectType_ = type.getNumber();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\u0208\u0003\u0208\u0004\u0004", new Object[]{"connectType_", "ipv4_", "ipv6_", "mobileDbm_"});
            case 3:
                return new DirichletSdk$NetworkObject();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<DirichletSdk$NetworkObject> parser = PARSER;
                if (parser == null) {
                    synchronized (DirichletSdk$NetworkObject.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static DirichletSdk$NetworkObject getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$NetworkObject, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$NetworkObject mutable() {
            copyOnWrite();
            return instance;
        }

        private Builder() {
            super(DirichletSdk$NetworkObject.getDefaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
