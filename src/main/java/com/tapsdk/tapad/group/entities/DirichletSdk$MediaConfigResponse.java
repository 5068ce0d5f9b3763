package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 广告配置响应
 */
public final class DirichletSdk$MediaConfigResponse extends GeneratedMessageLite<DirichletSdk$MediaConfigResponse, DirichletSdk$MediaConfigResponse.Builder> implements MessageLiteOrBuilder {
    public static final int ADN_DEVICE_FIELD_NUMBER = 10;
    public static final int AGGREGATED_FIELD_NUMBER = 11;
    public static final int COUNTLY_BLACK_EVENTS_FIELD_NUMBER = 13;
    public static final int COUNTLY_COUNT_FIELD_NUMBER = 8;
    public static final int COUNTLY_EVENTS_FIELD_NUMBER = 7;
    public static final int COUNTLY_SERVERS_FIELD_NUMBER = 6;
    public static final int DEVICE_ID_FIELD_NUMBER = 4;
    public static final int DIR_ID_INFO_FIELD_NUMBER = 3;
    public static final int FIRST_INIT_TIMEOUT_FIELD_NUMBER = 12;
    public static final int MEDIA_CONFIGS_FIELD_NUMBER = 2;
    public static final int MEDIA_ID_FIELD_NUMBER = 1;
    public static final int SDK_DYNAMIC_PARAMS_FIELD_NUMBER = 14;
    public static final int SDK_STATUS_OPEN_FIELD_NUMBER = 5;
    public static final int WHITE_FIELDS_FIELD_NUMBER = 9;

    private static final DirichletSdk$MediaConfigResponse DEFAULT_INSTANCE;
    private static volatile Parser<DirichletSdk$MediaConfigResponse> PARSER;

    private SdkCommon$AdnDevice adnDevice_;
    private boolean aggregated_;
    private int countlyCount_;
    private long firstInitTimeout_;
    private long mediaId_;
    private SdkCommon$SdkParam sdkDynamicParams_;
    private boolean sdkStatusOpen_;

    /**
     * 媒体sdk广告配置列表
     * field{2} 类型: List
     */
    private Internal.ProtobufList<DirichletSdk$MediaConfig> mediaConfigs_ = emptyProtobufList();

    /**
     * 设备id
     * field{4} string
     */
    private String deviceId_ = "";

    /**
     * Countly 服务器地址
     * field{6} List
     */
    private Internal.ProtobufList<String> countlyServers_ = emptyProtobufList();


    /**
     * Countly 事件名称
     * field{7} List
     */
    private Internal.ProtobufList<String> countlyEvents_ = emptyProtobufList();

    /**
     * 白名单字段
     * field{9} List
     */
    private Internal.ProtobufList<String> whiteFields_ = emptyProtobufList();

    /**
     * field{13} List
     * Countly 事件黑名单
     */
    private Internal.ProtobufList<String> countlyBlackEvents_ = emptyProtobufList();

    // repeated DIR id mapping
    private Internal.ProtobufList<DirichletSdk$DIRID> dirIdInfo_ = emptyProtobufList();

    private DirichletSdk$MediaConfigResponse() {
    }

    static {
        DirichletSdk$MediaConfigResponse mediaConfigResponse = new DirichletSdk$MediaConfigResponse();
        DEFAULT_INSTANCE = mediaConfigResponse;
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$MediaConfigResponse.class, mediaConfigResponse);
    }

    public static DirichletSdk$MediaConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public final Internal.ProtobufList<DirichletSdk$MediaConfig> getMediaConfigsList() {
        return mediaConfigs_;
    }

    public final int getMediaConfigsCount() {
        return mediaConfigs_.size();
    }

    public final String getDeviceId() {
        return deviceId_;
    }

    public final boolean getSdkStatusOpen() { return sdkStatusOpen_; }

    public final Internal.ProtobufList<String> getCountlyServersList() {
        return countlyServers_;
    }

    public final Internal.ProtobufList<String> getCountlyEventsList() {
        return countlyEvents_;
    }

    public final int getCountlyCount() {
        return countlyCount_;
    }

    public final Internal.ProtobufList<String> getWhiteFieldsList() {
        return whiteFields_;
    }

    public final SdkCommon$AdnDevice getAdnDevice() {
        return adnDevice_ == null ? SdkCommon$AdnDevice.getDefaultInstance() : adnDevice_;
    }

    public final boolean getAggregated() {
        return aggregated_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0006\u0000\u0001\u0002\u0002\u001b\u0003\u001b\u0004\u0208\u0005\u0007\u0006\u021a\u0007\u021a\b\u0004\t\u021a\n\t\u000b\u0007\f\u0002\r\u021a\u000e\t", new Object[]{"mediaId_", "mediaConfigs_", DirichletSdk$MediaConfig.class, "dirIdInfo_", DirichletSdk$DIRID.class, "deviceId_", "sdkStatusOpen_", "countlyServers_", "countlyEvents_", "countlyCount_", "whiteFields_", "adnDevice_", "aggregated_", "firstInitTimeout_", "countlyBlackEvents_", "sdkDynamicParams_"});
        } else if (ordinal == 3) {
            return new DirichletSdk$MediaConfigResponse();
        } else {
            if (ordinal == 4) {
                return new Builder();
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser<DirichletSdk$MediaConfigResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (DirichletSdk$MediaConfigResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            throw new UnsupportedOperationException();
        }
    }

    public static DirichletSdk$MediaConfigResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$MediaConfigResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DirichletSdk$MediaConfigResponse.getDefaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }
}
