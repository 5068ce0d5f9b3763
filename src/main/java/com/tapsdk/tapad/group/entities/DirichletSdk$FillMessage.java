package com.tapsdk.tapad.group.entities;

import com.google.protobuf.Parser;
import com.tapsdk.tapad.NetworkType;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class DirichletSdk$FillMessage
        extends GeneratedMessageLite<DirichletSdk$FillMessage, DirichletSdk$FillMessage.Builder> implements MessageLiteOrBuilder {
    public static final int ADN_TRACK_ID_FIELD_NUMBER = 8;
    public static final int CODE_SPACE_ID_FIELD_NUMBER = 1;
    public static final int FILL_TIME_FIELD_NUMBER = 6;
    public static final int FIRST_PRICE_FIELD_NUMBER = 10;
    public static final int IS_WIN_FIELD_NUMBER = 9;
    public static final int LUA_PRICE_FIELD_NUMBER = 12;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 2;
    public static final int OFFSET_FIELD_NUMBER = 4;
    private static volatile Parser<DirichletSdk$FillMessage> PARSER;
    public static final int PRICE_FIELD_NUMBER = 5;
    public static final int REBATE_FIELD_NUMBER = 7;
    public static final int SECOND_PRICE_FIELD_NUMBER = 11;
    public static final int TRACK_ID_FIELD_NUMBER = 3;
    private static final DirichletSdk$FillMessage DEFAULT_INSTANCE = new DirichletSdk$FillMessage();
    private long fillTime_;
    private long firstPrice_;
    private int isWin_;
    private long luaPrice_;
    private int networkType_;
    private int offset_;
    private long price_;
    private int rebate_;
    private long secondPrice_;
    private String codeSpaceId_ = "";
    private String trackId_ = "";
    private String adnTrackId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$FillMessage.class, DEFAULT_INSTANCE);
    }

    private DirichletSdk$FillMessage() {
    }

    public static void setAdnTrackId(DirichletSdk$FillMessage instance, String value) {
        instance.getClass();
        value.getClass();
        instance.adnTrackId_ = value;
    }

    public static void setCodeSpaceId(DirichletSdk$FillMessage instance, String value) {
        instance.getClass();
        value.getClass();
        instance.codeSpaceId_ = value;
    }

    public static void setFillTime(DirichletSdk$FillMessage instance, long value) {
        instance.fillTime_ = value;
    }

    public static void setFirstPrice(DirichletSdk$FillMessage instance, long value) {
        instance.firstPrice_ = value;
    }

    public static void setIsWin(DirichletSdk$FillMessage instance, int value) {
        instance.isWin_ = value;
    }

    public static void setLuaPrice(DirichletSdk$FillMessage instance, long value) {
        instance.luaPrice_ = value;
    }

    public static void setNetworkType(DirichletSdk$FillMessage instance, NetworkType value) {
        instance.getClass();
        instance.networkType_ = value.getNumber();
    }

    public static void setOffset(DirichletSdk$FillMessage instance, int value) {
        instance.offset_ = value;
    }

    public static void setPrice(DirichletSdk$FillMessage instance, long value) {
        instance.price_ = value;
    }

    public static void setRebate(DirichletSdk$FillMessage instance, int value) {
        instance.rebate_ = value;
    }

    public static void setSecondPrice(DirichletSdk$FillMessage instance, long value) {
        instance.secondPrice_ = value;
    }

    public static void setTrackId(DirichletSdk$FillMessage instance, String value) {
        instance.getClass();
        value.getClass();
        instance.trackId_ = value;
    }

    public static DirichletSdk$FillMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldInfo = {"codeSpaceId_", "networkType_", "trackId_", "offset_", "price_", "fillTime_", "rebate_", "adnTrackId_", "isWin_", "firstPrice_", "secondPrice_", "luaPrice_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\u0208\u0004\u0004\u0005\u0002\u0006\u0002\u0007\u0004\b\u0208\t\u0004\n\u0002\u000b\u0002\f\u0002", fieldInfo);
            case 3:
                return new DirichletSdk$FillMessage();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser sParser = PARSER;
                if (sParser == null) {
                    synchronized (DirichletSdk$FillMessage.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$FillMessage, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$FillMessage mutable() {
            copyOnWrite();
            return instance;
        }

        private Builder() {
            super(DirichletSdk$FillMessage.getDefaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }
}
