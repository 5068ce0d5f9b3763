package com.tapsdk.tapad.group.entities;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The ad-network device record: the device id the server assigns (adn_did) and the source id that
 * goes with it (adn_csid).
 */
public final class SdkCommon$AdnDevice extends GeneratedMessageLite<SdkCommon$AdnDevice, SdkCommon$AdnDevice.Builder> implements MessageLiteOrBuilder {
    public static final int ADN_DID_FIELD_NUMBER = 1;
    public static final int ADN_CSID_FIELD_NUMBER = 2;
    private static final SdkCommon$AdnDevice DEFAULT_INSTANCE;
    private static volatile Parser<SdkCommon$AdnDevice> PARSER = null;
    private String adnDid_ = "";
    private String adnCsid_ = "";

    private SdkCommon$AdnDevice() {
    }

    static {
        SdkCommon$AdnDevice defaultInstance = new SdkCommon$AdnDevice();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SdkCommon$AdnDevice.class, defaultInstance);
    }

    public static void setAdnDid(SdkCommon$AdnDevice instance, String value) {
        value.getClass();
        instance.adnDid_ = value;
    }

    public static void setAdnCsid(SdkCommon$AdnDevice instance, String value) {
        value.getClass();
        instance.adnCsid_ = value;
    }

    public final String getId() {
        return adnDid_;
    }

    public static SdkCommon$AdnDevice getDefaultInstance() {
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"adnDid_", "adnCsid_"});
            case 3:
                return new SdkCommon$AdnDevice();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<SdkCommon$AdnDevice> parser = PARSER;
                if (parser == null) {
                    synchronized (SdkCommon$AdnDevice.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<SdkCommon$AdnDevice, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public SdkCommon$AdnDevice mutable() {
            copyOnWrite();
            return instance;
        }
    }
}
