package com.tapsdk.tapad.group.entities;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Dynamic SDK parameters the server sends; read by no code yet, so it carries no fields.
 */
public final class SdkCommon$SdkParam extends GeneratedMessageLite<SdkCommon$SdkParam, SdkCommon$SdkParam.Builder> implements MessageLiteOrBuilder {
    private static final SdkCommon$SdkParam DEFAULT_INSTANCE;
    private static volatile Parser<SdkCommon$SdkParam> PARSER = null;

    private SdkCommon$SdkParam() {
    }

    static {
        SdkCommon$SdkParam defaultInstance = new SdkCommon$SdkParam();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SdkCommon$SdkParam.class, defaultInstance);
    }

    public static SdkCommon$SdkParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new SdkCommon$SdkParam();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<SdkCommon$SdkParam> parser = PARSER;
                if (parser == null) {
                    synchronized (SdkCommon$SdkParam.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<SdkCommon$SdkParam, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
