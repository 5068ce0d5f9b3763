package com.tapsdk.tapad.group.entities;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DirichletSdk$LuaScriptResponse
        extends GeneratedMessageLite<DirichletSdk$LuaScriptResponse, DirichletSdk$LuaScriptResponse.Builder>
        implements MessageLiteOrBuilder {
    public static final int LUA_NAME_FIELD_NUMBER = 2;
    public static final int LUA_TEXT_FIELD_NUMBER = 1;
    private static volatile Parser<DirichletSdk$LuaScriptResponse> PARSER;
    public static final int PERIOD_FIELD_NUMBER = 3;
    public static final int TIME_OUT_FIELD_NUMBER = 4;
    private static final DirichletSdk$LuaScriptResponse DEFAULT_INSTANCE = new DirichletSdk$LuaScriptResponse();
    private long period_;
    private long timeOut_;
    private String luaText_ = "";
    private String luaName_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$LuaScriptResponse.class, DEFAULT_INSTANCE);
    }

    private DirichletSdk$LuaScriptResponse() {
    }

    public static DirichletSdk$LuaScriptResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DirichletSdk$LuaScriptResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldInfo = {"luaText_", "luaName_", "period_", "timeOut_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0002", fieldInfo);
            case 3:
                return new DirichletSdk$LuaScriptResponse();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser sParser = PARSER;
                if (sParser == null) {
                    synchronized (DirichletSdk$LuaScriptResponse.class) {
                        sParser = PARSER;
                        if (sParser == null) {
                            sParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = sParser;
                        }
                    }
                }
                return sParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getLuaName() {
        return luaName_;
    }

    public final String getLuaText() {
        return luaText_;
    }

    public final long getPeriod() {
        return period_;
    }

    public final long getTimeOut() {
        return timeOut_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$LuaScriptResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DirichletSdk$LuaScriptResponse.getDefaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }
}
