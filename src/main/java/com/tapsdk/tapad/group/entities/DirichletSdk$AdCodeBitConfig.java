package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.tapsdk.tapad.NetworkType;
import com.google.protobuf.GeneratedMessageLite;

public  final class DirichletSdk$AdCodeBitConfig extends
        GeneratedMessageLite<
                DirichletSdk$AdCodeBitConfig, DirichletSdk$AdCodeBitConfig.Builder> implements
        MessageLiteOrBuilder {
    private DirichletSdk$AdCodeBitConfig() {
        networkSpaceId_ = "";
        extra_ = "";
    }
    public static final int PRICE_FIELD_NUMBER = 1;
    private long price_;

    public final long getPrice() { return price_; }


    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;

    public final int getType() { return type_; }


    public static final int LEVEL_FIELD_NUMBER = 3;
    private int level_;

    public final int getLevel() { return level_; }


    public static final int TIMEOUT_FIELD_NUMBER = 4;
    private long timeout_;

    public final long getTimeout() { return timeout_; }


    public static final int NETWORK_SPACE_ID_FIELD_NUMBER = 5;
    private String networkSpaceId_;

    public final String getNetworkSpaceId() { return networkSpaceId_; }


    public static final int NETWORK_TYPE_FIELD_NUMBER = 6;
    private int networkType_;

    public final NetworkType getNetworkType() {
        NetworkType result = NetworkType.forNumber(networkType_);
        return result == null ? NetworkType.UNRECOGNIZED : result;
    }


    public static final int REBATE_FIELD_NUMBER = 7;
    private long rebate_;

    public final long getRebate() { return rebate_; }


    public static final int INSERT_STYLE_FIELD_NUMBER = 8;
    private int insertStyle_;

    public final int getInsertStyle() { return insertStyle_; }


    public static final int PRICE_AFTER_REBATE_FIELD_NUMBER = 9;
    private long priceAfterRebate_;

    public final long getPriceAfterRebate() { return priceAfterRebate_; }


    public static final int IS_CACHED_FIELD_NUMBER = 10;
    private boolean isCached_;

    public final boolean getIsCached() { return isCached_; }


    public static final int ADTYPE_FIELD_NUMBER = 11;
    private int adType_;

    public final int getAdType() { return adType_; }


    public static final int EXTRA_FIELD_NUMBER = 12;
    private String extra_;

    public final String getExtra() { return extra_; }




    public static DirichletSdk$AdCodeBitConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final DirichletSdk$AdCodeBitConfig DEFAULT_INSTANCE;
    static {
        DirichletSdk$AdCodeBitConfig defaultInstance = new DirichletSdk$AdCodeBitConfig();
        GeneratedMessageLite.registerDefaultInstance(
                DirichletSdk$AdCodeBitConfig.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<DirichletSdk$AdCodeBitConfig> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DirichletSdk$AdCodeBitConfig, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DirichletSdk$AdCodeBitConfig.getDefaultInstance());
        }

        // Publicly reachable form of the private constructor; the argument is ignored.
        public Builder(int i) {
            this();
        }
    }

    // Handles the generated-message operations, chosen by the ordinal of the requested method.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[] {
                        "price_",
                        "type_",
                        "level_",
                        "timeout_",
                        "networkSpaceId_",
                        "networkType_",
                        "rebate_",
                        "insertStyle_",
                        "priceAfterRebate_",
                        "isCached_",
                        "adType_",
                        "extra_",
                };
                String info =
                        "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0002\u0002\u0004\u0003\u0004\u0004\u0002\u0005\u0208\u0006\f\u0007\u0002\b\u0004\t\u0002\n\u0007\u000b\u0004\f\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new DirichletSdk$AdCodeBitConfig();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<DirichletSdk$AdCodeBitConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DirichletSdk$AdCodeBitConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DirichletSdk$AdCodeBitConfig>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
