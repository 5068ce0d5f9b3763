package com.tapsdk.tapad.group.entities;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DirichletSdk$SdkObject extends GeneratedMessageLite<DirichletSdk$SdkObject, DirichletSdk$SdkObject.Builder> implements MessageLiteOrBuilder {
    public static final int CSJ_SDK_ADAPTER_VERSION_FIELD_NUMBER = 5;
    public static final int CSJ_SDK_VERSION_FIELD_NUMBER = 3;
    public static final int GDT_SDK_ADAPTER_VERSION_FIELD_NUMBER = 6;
    public static final int GDT_SDK_VERSION_FIELD_NUMBER = 4;
    public static final int IQY_SDK_ADAPTER_VERSION_FIELD_NUMBER = 9;
    public static final int IQY_SDK_VERSION_FIELD_NUMBER = 8;
    private static volatile Parser<DirichletSdk$SdkObject> PARSER = null;
    public static final int SDK_PARAM_VERSION_FIELD_NUMBER = 7;
    public static final int SDK_VERSION_CODE_FIELD_NUMBER = 1;
    public static final int SDK_VERSION_NAME_FIELD_NUMBER = 2;
    private static final DirichletSdk$SdkObject DEFAULT_INSTANCE;
    private long sdkParamVersion_;
    private long sdkVersionCode_;
    private String sdkVersionName_ = "";
    private String csjSdkVersion_ = "";
    private String gdtSdkVersion_ = "";
    private String csjSdkAdapterVersion_ = "";
    private String gdtSdkAdapterVersion_ = "";
    private String iqySdkVersion_ = "";
    private String iqySdkAdapterVersion_ = "";

    // Dispatches the message operations requested by the protobuf runtime.
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\b\u0208\t\u0208", new Object[]{"sdkVersionCode_", "sdkVersionName_", "csjSdkVersion_", "gdtSdkVersion_", "csjSdkAdapterVersion_", "gdtSdkAdapterVersion_", "sdkParamVersion_", "iqySdkVersion_", "iqySdkAdapterVersion_"});
            case 3:
                return new DirichletSdk$SdkObject();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<DirichletSdk$SdkObject> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (DirichletSdk$SdkObject.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DirichletSdk$SdkObject defaultInstance = new DirichletSdk$SdkObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$SdkObject.class, defaultInstance);
    }

    private DirichletSdk$SdkObject() {
    }

    public static DirichletSdk$SdkObject getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$SdkObject, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$SdkObject mutable() {
            copyOnWrite();
            return instance;
        }

        public Builder setDefaultSdkVersionCode() {
            DirichletSdk$SdkObject.setDefaultSdkVersionCode(mutable());
            return this;
        }

        public Builder setDefaultSdkVersionName() {
            DirichletSdk$SdkObject.setDefaultSdkVersionName(mutable());
            return this;
        }

        public Builder setCsjSdkVersion(String value) {
            DirichletSdk$SdkObject.setCsjSdkVersion(mutable(), value);
            return this;
        }

        public Builder setCsjSdkAdapterVersion(String value) {
            DirichletSdk$SdkObject.setCsjSdkAdapterVersion(mutable(), value);
            return this;
        }

        public Builder setGdtSdkVersion(String value) {
            DirichletSdk$SdkObject.setGdtSdkVersion(mutable(), value);
            return this;
        }

        public Builder setGdtSdkAdapterVersion(String value) {
            DirichletSdk$SdkObject.setGdtSdkAdapterVersion(mutable(), value);
            return this;
        }

        public Builder setIqySdkVersion(String value) {
            DirichletSdk$SdkObject.setIqySdkVersion(mutable(), value);
            return this;
        }

        public Builder setIqySdkAdapterVersion(String value) {
            DirichletSdk$SdkObject.setIqySdkAdapterVersion(mutable(), value);
            return this;
        }

        public Builder(int i) {
            this();
        }

        private Builder() {
            super(DirichletSdk$SdkObject.getDefaultInstance());
        }
    }

    public static void setDefaultSdkVersionCode(DirichletSdk$SdkObject sdkObject) {
        sdkObject.sdkVersionCode_ = 40208003L;
    }

    public static void setDefaultSdkVersionName(DirichletSdk$SdkObject sdkObject) {
        sdkObject.getClass();
        sdkObject.sdkVersionName_ = "4.2.8.3";
    }

    public static void setCsjSdkVersion(DirichletSdk$SdkObject sdkObject, String value) {
        value.getClass();
        sdkObject.csjSdkVersion_ = value;
    }

    public static void setGdtSdkVersion(DirichletSdk$SdkObject sdkObject, String value) {
        value.getClass();
        sdkObject.gdtSdkVersion_ = value;
    }

    public static void setCsjSdkAdapterVersion(DirichletSdk$SdkObject sdkObject, String value) {
        value.getClass();
        sdkObject.csjSdkAdapterVersion_ = value;
    }

    public static void setGdtSdkAdapterVersion(DirichletSdk$SdkObject sdkObject, String value) {
        value.getClass();
        sdkObject.gdtSdkAdapterVersion_ = value;
    }

    public static void setIqySdkVersion(DirichletSdk$SdkObject sdkObject, String value) {
        value.getClass();
        sdkObject.iqySdkVersion_ = value;
    }

    public static void setIqySdkAdapterVersion(DirichletSdk$SdkObject sdkObject, String value) {
        value.getClass();
        sdkObject.iqySdkAdapterVersion_ = value;
    }
}
