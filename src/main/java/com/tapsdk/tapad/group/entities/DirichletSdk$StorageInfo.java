package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class DirichletSdk$StorageInfo extends GeneratedMessageLite<com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo, com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo.Builder> implements MessageLiteOrBuilder {
    private DirichletSdk$StorageInfo() {
    }

    public static final int APP_MAX_MEMORY_FIELD_NUMBER = 1;
    private long appMaxMemory_;

    public static final int APP_TOTAL_MEMORY_FIELD_NUMBER = 2;
    private long appTotalMemory_;

    public static final int APP_FREE_MEMORY_FIELD_NUMBER = 3;
    private long appFreeMemory_;

    public static final int RAM_TOTAL_SIZE_FIELD_NUMBER = 4;
    private long ramTotalSize_;

    public static final int RAM_USABLE_SIZE_FIELD_NUMBER = 5;
    private long ramUsableSize_;

    public static final int INTERNAL_STORAGE_USABLE_FIELD_NUMBER = 6;
    private long internalStorageUsable_;

    public static final int INTERNAL_STORAGE_TOTAL_FIELD_NUMBER = 7;
    private long internalStorageTotal_;

    public static final int MEMORY_CARD_SIZE_FIELD_NUMBER = 8;
    private long memoryCardSize_;

    public static final int MEMORY_CARD_FREE_SIZE_FIELD_NUMBER = 9;
    private long memoryCardFreeSize_;

    public static final int MEMORY_CARD_USABLE_SIZE_FIELD_NUMBER = 10;
    private long memoryCardUsableSize_;

    public static final int MEMORY_CARD_SIZE_USE_FIELD_NUMBER = 11;
    private long memoryCardSizeUse_;

    public static final int CONTAIN_SD_FIELD_NUMBER = 12;
    private boolean containSd_;

    public static final int EXTRA_SD_FIELD_NUMBER = 13;
    private boolean extraSd_;

    private static final com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo DEFAULT_INSTANCE;
    private static volatile Parser<com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo> PARSER;

    @Override
    public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                java.lang.Object[] objects = new Object[]{"appMaxMemory_", "appTotalMemory_", "appFreeMemory_", "ramTotalSize_", "ramUsableSize_", "internalStorageUsable_", "internalStorageTotal_", "memoryCardSize_", "memoryCardFreeSize_", "memoryCardUsableSize_", "memoryCardSizeUse_", "containSd_", "extraSd_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002\b\u0002\t\u0002\n\u0002\u000b\u0002\f\u0007\r\u0007", objects);
            }
            case 3: {
                return new com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
    static {
        com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo DEFAULT_INSTANCE2 = new com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo();
        DEFAULT_INSTANCE = DEFAULT_INSTANCE2;
        GeneratedMessageLite.registerDefaultInstance(com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo.class, DEFAULT_INSTANCE2);
    }

    public static com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

//Builder class
    public static final class Builder extends GeneratedMessageLite.Builder<com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(com.tapsdk.tapad.group.entities.DirichletSdk$StorageInfo.DEFAULT_INSTANCE);
        }
        public Builder(int i) {
            this();
        }
    }
}
