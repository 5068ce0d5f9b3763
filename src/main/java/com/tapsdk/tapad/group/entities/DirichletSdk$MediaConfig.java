package com.tapsdk.tapad.group.entities;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.NetworkType;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DirichletSdk$MediaConfig
        extends GeneratedMessageLite<DirichletSdk$MediaConfig, DirichletSdk$MediaConfig.Builder> implements MessageLiteOrBuilder {
    public static final int CHANNEL_FIELD_NUMBER = 3;
    public static final int DIRECT_DOWNLOAD_NET_TYPE_FIELD_NUMBER = 5;
    public static final int EXTRA_FIELD_NUMBER = 11;
    public static final int ISADXSERVERAD_FIELD_NUMBER = 17;
    public static final int ISCANLISTENINGINSTALL_FIELD_NUMBER = 18;
    public static final int ISCANUSEPHONEMACADDRESS_FIELD_NUMBER = 15;
    public static final int ISPERSONALSEVERAD_FIELD_NUMBER = 16;
    public static final int IS_ALLOW_SHOW_NOTIFY_FIELD_NUMBER = 6;
    public static final int IS_CAN_USER_RECORD_AUDIO_FIELD_NUMBER = 8;
    public static final int IS_PRELOAD_FIELD_NUMBER = 10;
    public static final int IS_SOATE_FIELD_NUMBER = 9;
    public static final int IS_SUPPORT_MULTI_PROCESS_FIELD_NUMBER = 7;
    public static final int NETWORK_MEDIAID_FIELD_NUMBER = 1;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 2;
    private static volatile Parser<DirichletSdk$MediaConfig> PARSER;
    public static final int SDK_VERSION_NO_LIMITED_FIELD_NUMBER = 12;
    public static final int THEME_FIELD_NUMBER = 4;
    private static final DirichletSdk$MediaConfig DEFAULT_INSTANCE = new DirichletSdk$MediaConfig();
    private long channel_;
    private int directDownloadNetType_;
    private boolean isAdxServerAd_;
    private boolean isAllowShowNotify_;
    private boolean isCanListeningInstall_;
    private boolean isCanUsePhoneMacAddress_;
    private boolean isCanUserRecordAudio_;
    private boolean isPersonalSeverAd_;
    private boolean isPreload_;
    private boolean isSoate_;
    private boolean isSupportMultiProcess_;
    private int networkType_;
    private boolean sdkVersionNoLimited_;
    private int theme_;
    private String networkMediaId_ = "";
    private String extra_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$MediaConfig.class, DEFAULT_INSTANCE);
    }

    private DirichletSdk$MediaConfig() {
    }

    public static DirichletSdk$MediaConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final long getChannel() {
        return channel_;
    }

    public final int getDirectDownloadNetType() {
        return directDownloadNetType_;
    }

    public final String getNetworkMediaId() {
        return networkMediaId_;
    }

    public final NetworkType getNetworkType() {
        NetworkType networkType = NetworkType.forNumber(networkType_);
        return networkType == null ? NetworkType.UNRECOGNIZED : networkType;
    }

    public final int getTheme() {
        return theme_;
    }

    public final boolean isAdxServerAd() {
        return isAdxServerAd_;
    }

    public final boolean isAllowShowNotify() {
        return isAllowShowNotify_;
    }

    public final boolean isCanListeningInstall() {
        return isCanListeningInstall_;
    }

    public final boolean isCanUsePhoneMacAddress() {
        return isCanUsePhoneMacAddress_;
    }

    public final boolean isCanUserRecordAudio() {
        return isCanUserRecordAudio_;
    }

    public final boolean isPersonalSeverAd() {
        return isPersonalSeverAd_;
    }

    public final boolean isPreload() {
        return isPreload_;
    }

    public final boolean isSdkVersionNoLimited() {
        return sdkVersionNoLimited_;
    }

    public final boolean isSoate() {
        return isSoate_;
    }

    public final boolean isSupportMultiProcess() {
        return isSupportMultiProcess_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldInfo = {"networkMediaId_", "networkType_", "channel_", "theme_", "directDownloadNetType_", "isAllowShowNotify_", "isSupportMultiProcess_", "isCanUserRecordAudio_", "isSoate_", "isPreload_", "extra_", "sdkVersionNoLimited_", "isCanUsePhoneMacAddress_", "isPersonalSeverAd_", "isAdxServerAd_", "isCanListeningInstall_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0010\u0000\u0000\u0001\u0012\u0010\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u0007\u0007\u0007\b\u0007\t\u0007\n\u0007\u000b\u0208\f\u0007\u000f\u0007\u0010\u0007\u0011\u0007\u0012\u0007", fieldInfo);
            case 3:
                return new DirichletSdk$MediaConfig();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser sParser = PARSER;
                if (sParser == null) {
                    synchronized (DirichletSdk$MediaConfig.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$MediaConfig, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DirichletSdk$MediaConfig.getDefaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }
}
