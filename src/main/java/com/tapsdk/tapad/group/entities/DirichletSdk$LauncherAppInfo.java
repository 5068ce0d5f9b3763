package com.tapsdk.tapad.group.entities;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DirichletSdk$LauncherAppInfo
        extends GeneratedMessageLite<DirichletSdk$LauncherAppInfo, DirichletSdk$LauncherAppInfo.Builder> implements MessageLiteOrBuilder {
    public static final int APP_NAME_FIELD_NUMBER = 1;
    public static final int ICON_ID_FIELD_NUMBER = 6;
    public static final int INSTALL_TIME_FIELD_NUMBER = 4;
    public static final int ISINSTANTAPP_FIELD_NUMBER = 10;
    public static final int ISSYSTEM_FIELD_NUMBER = 9;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
    private static volatile Parser<DirichletSdk$LauncherAppInfo> PARSER;
    public static final int PROCESS_NAME_FIELD_NUMBER = 7;
    public static final int STORAGE_ID_FIELD_NUMBER = 8;
    public static final int UPDATE_TIME_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 5;
    private static final DirichletSdk$LauncherAppInfo DEFAULT_INSTANCE = new DirichletSdk$LauncherAppInfo();
    private long installTime_;
    private boolean isInstantApp_;
    private boolean isSystem_;
    private long updateTime_;
    private String appName_ = "";
    private String packageName_ = "";
    private String version_ = "";
    private String iconId_ = "";
    private String processName_ = "";
    private String storageId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$LauncherAppInfo.class, DEFAULT_INSTANCE);
    }

    private DirichletSdk$LauncherAppInfo() {
    }

    public static DirichletSdk$LauncherAppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldInfo = {"appName_", "packageName_", "updateTime_", "installTime_", "version_", "iconId_", "processName_", "storageId_", "isSystem_", "isInstantApp_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0007\n\u0007", fieldInfo);
            case 3:
                return new DirichletSdk$LauncherAppInfo();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser sParser = PARSER;
                if (sParser == null) {
                    synchronized (DirichletSdk$LauncherAppInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$LauncherAppInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DirichletSdk$LauncherAppInfo.getDefaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }
}
