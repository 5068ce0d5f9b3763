package com.tapsdk.tapad.group.entities;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * TapTap ids of the device; the server defines its fields, none are sent yet.
 */
public final class DirichletSdk$TapIds extends GeneratedMessageLite<DirichletSdk$TapIds, DirichletSdk$TapIds.Builder> implements MessageLiteOrBuilder {
    private static final DirichletSdk$TapIds DEFAULT_INSTANCE;
    private static volatile Parser<DirichletSdk$TapIds> PARSER = null;

    private DirichletSdk$TapIds() {
    }

    static {
        DirichletSdk$TapIds defaultInstance = new DirichletSdk$TapIds();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$TapIds.class, defaultInstance);
    }

    public static DirichletSdk$TapIds getDefaultInstance() {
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
                return new DirichletSdk$TapIds();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<DirichletSdk$TapIds> parser = PARSER;
                if (parser == null) {
                    synchronized (DirichletSdk$TapIds.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$TapIds, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
