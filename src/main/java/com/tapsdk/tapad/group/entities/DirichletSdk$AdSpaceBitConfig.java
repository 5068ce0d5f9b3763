package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

/**
 * <pre>
 * 单个广告位配置
 * </pre>
 */
public  final class DirichletSdk$AdSpaceBitConfig extends
        GeneratedMessageLite<
                DirichletSdk$AdSpaceBitConfig, DirichletSdk$AdSpaceBitConfig.Builder> implements
        MessageLiteOrBuilder {
    private DirichletSdk$AdSpaceBitConfig() {
        groupId_ = "";
        adSpaceConfigs_ = emptyProtobufList();
        spaceId_ = "";
        extraInfo_ = "";
    }
    public static final int GROUP_ID_FIELD_NUMBER = 1;
    private String groupId_;

    public final String getGroupId() { return groupId_; }


    public static final int AD_SPACE_CONFIGS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<DirichletSdk$AdCodeBitConfig> adSpaceConfigs_;

    public final Internal.ProtobufList<DirichletSdk$AdCodeBitConfig> getAdSpaceConfigsList() { return adSpaceConfigs_; }


    public static final int CONCURRENT_COUNT_FIELD_NUMBER = 3;
    private int concurrentCount_;

    public final int getConcurrentCount() { return concurrentCount_; }


    public static final int WATERFALL_TIMEOUT_FIELD_NUMBER = 4;
    private long waterfallTimeout_;

    public final long getWaterfallTimeout() { return waterfallTimeout_; }


    public static final int IS_PRELOAD_FIELD_NUMBER = 5;
    private boolean isPreload_;

    public final boolean getIsPreload() { return isPreload_; }


    public static final int VERSION_FIELD_NUMBER = 6;
    private long version_;

    public final long getVersion() { return version_; }


    public static final int SPACE_ID_FIELD_NUMBER = 7;
    private String spaceId_;

    public final String getSpaceId() { return spaceId_; }


    public static final int COUNT_FIELD_NUMBER = 8;
    private int count_;

    public final int getCount() { return count_; }


    public static final int BIDDING_TIMEOUT_FIELD_NUMBER = 9;
    private long biddingTimeout_;

    public final long getBiddingTimeout() { return biddingTimeout_; }


    public static final int CALLBACK_VERIFY_FIELD_NUMBER = 10;
    private int callbackVerify_;

    public final int getCallbackVerify() { return callbackVerify_; }


    public static final int IS_CACHED_FIELD_NUMBER = 11;
    private boolean isCached_;






    public static final int DOUBLE_WINDOW_FIELD_NUMBER = 12;
    private boolean doubleWindow_;

    public final boolean getDoubleWindow() { return doubleWindow_; }


    public static final int SCREEN_TYPE_FIELD_NUMBER = 13;
    private int screenType_;

    public final int getScreenType() { return screenType_; }


    public static final int BOX_ITEM_FLAG_FIELD_NUMBER = 14;
    private boolean boxItemFlag_;

    public final boolean getBoxItemFlag() { return boxItemFlag_; }


    public static final int EXTRA_INFO_FIELD_NUMBER = 15;
    private String extraInfo_;

    public final String getExtraInfo() { return extraInfo_; }




    public static DirichletSdk$AdSpaceBitConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final DirichletSdk$AdSpaceBitConfig DEFAULT_INSTANCE;
    static {
        DirichletSdk$AdSpaceBitConfig defaultInstance = new DirichletSdk$AdSpaceBitConfig();
        GeneratedMessageLite.registerDefaultInstance(
                DirichletSdk$AdSpaceBitConfig.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<DirichletSdk$AdSpaceBitConfig> PARSER;

    /**
     * <pre>
     * 单个广告位配置
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DirichletSdk$AdSpaceBitConfig, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DirichletSdk$AdSpaceBitConfig.getDefaultInstance());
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
                        "groupId_",
                        "adSpaceConfigs_",
                        DirichletSdk$AdCodeBitConfig.class,
                        "concurrentCount_",
                        "waterfallTimeout_",
                        "isPreload_",
                        "version_",
                        "spaceId_",
                        "count_",
                        "biddingTimeout_",
                        "callbackVerify_",
                        "isCached_",
                        "doubleWindow_",
                        "screenType_",
                        "boxItemFlag_",
                        "extraInfo_",
                };
                String info =
                        "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0001\u0000\u0001\u0208\u0002\u001b\u0003\u0004\u0004\u0002\u0005\u0007\u0006\u0002\u0007\u0208\b\u0004\t\u0002\n\u0004\u000b\u0007\f\u0007\r\u0004\u000e\u0007\u000f\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new DirichletSdk$AdSpaceBitConfig();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<DirichletSdk$AdSpaceBitConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DirichletSdk$AdSpaceBitConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DirichletSdk$AdSpaceBitConfig>(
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
