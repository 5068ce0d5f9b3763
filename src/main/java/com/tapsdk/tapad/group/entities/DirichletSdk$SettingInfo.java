package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class DirichletSdk$SettingInfo extends GeneratedMessageLite<com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo, com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo.Builder> implements MessageLiteOrBuilder {
    private DirichletSdk$SettingInfo() {
    }

    public static final int DEFAULT_INPUT_METHOD_FIELD_NUMBER = 1;
    private java.lang.String defaultInputMethod_ = "";

    public static final int LOCAL_ISO3_LANGUAGE_FIELD_NUMBER = 2;
    private java.lang.String localIso3Language_ = "";

    public static final int DEVELOPMENT_SETTINGS_ENABLED_FIELD_NUMBER = 3;
    private boolean developmentSettingsEnabled_;

    public static final int USE_DEBUG_FIELD_NUMBER = 4;
    private boolean useDebug_;

    public static final int ELAPESE_REAL_TIME_FIELD_NUMBER = 5;
    private long elapeseRealTime_;

    public static final int AIRPLANE_MODE_FIELD_NUMBER = 6;
    private boolean airplaneMode_;

    public static final int LOCAL_ISO3_COUNTRY_FIELD_NUMBER = 7;
    private java.lang.String localIso3Country_ = "";

    public static final int TOUCH_EXPLORATION_ENABLED_FIELD_NUMBER = 8;
    private boolean touchExplorationEnabled_;

    public static final int BLUETOOTH_NAME_FIELD_NUMBER = 9;
    private java.lang.String bluetoothName_ = "";

    public static final int LOCALE_DISPLAY_LANGUAGE_FIELD_NUMBER = 10;
    private java.lang.String localeDisplayLanguage_ = "";

    public static final int IS_SIMULATOR_FIELD_NUMBER = 11;
    private boolean isSimulator_;

    public static final int DATA_ROAMING_FIELD_NUMBER = 12;
    private boolean dataRoaming_;

    public static final int ACCESSIBILITY_ENABLED_FIELD_NUMBER = 13;
    private boolean accessibilityEnabled_;

    public static void setDefaultInputMethod(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, java.lang.String value) {
        info.getClass();
        value.getClass();
        info.defaultInputMethod_ = value;
    }

    public static void setLocalIso3Language(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, java.lang.String value) {
        info.getClass();
        value.getClass();
        info.localIso3Language_ = value;
    }

    public static void setElapeseRealTime(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, long value) {
        info.elapeseRealTime_ = value;
    }

    public static void setUseDebug(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, boolean value) {
        info.useDebug_ = value;
    }

    public static void setDevelopmentSettingsEnabled(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, boolean value) {
        info.developmentSettingsEnabled_ = value;
    }

    public static void setAirplaneMode(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, boolean value) {
        info.airplaneMode_ = value;
    }

    public static void setDataRoaming(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, boolean value) {
        info.dataRoaming_ = value;
    }

    public static void setLocalIso3Country(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, java.lang.String value) {
        info.getClass();
        value.getClass();
        info.localIso3Country_ = value;
    }

    public static void setTouchExplorationEnabled(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, boolean value) {
        info.touchExplorationEnabled_ = value;
    }

    public static void setAccessibilityEnabled(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, boolean value) {
        info.accessibilityEnabled_ = value;
    }

    public static void setBluetoothName(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, java.lang.String value) {
        info.getClass();
        value.getClass();
        info.bluetoothName_ = value;
    }

    public static void setLocaleDisplayLanguage(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, java.lang.String value) {
        info.getClass();
        value.getClass();
        info.localeDisplayLanguage_ = value;
    }

    public static void setSimulator(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo info, boolean value) {
        info.isSimulator_ = value;
    }

    private static final com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo DEFAULT_INSTANCE;
    private static volatile Parser<com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo> PARSER;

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
                java.lang.Object[] objects = new Object[]{"defaultInputMethod_", "localIso3Language_", "developmentSettingsEnabled_", "useDebug_", "elapeseRealTime_", "airplaneMode_", "localIso3Country_", "touchExplorationEnabled_", "bluetoothName_", "localeDisplayLanguage_", "isSimulator_", "dataRoaming_", "accessibilityEnabled_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0007\u0004\u0007\u0005\u0002\u0006\u0007\u0007\u0208\b\u0007\t\u0208\n\u0208\u000b\u0007\f\u0007\r\u0007", objects);
            }
            case 3: {
                return new com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo.class) {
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
        com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo DEFAULT_INSTANCE2 = new com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo();
        DEFAULT_INSTANCE = DEFAULT_INSTANCE2;
        GeneratedMessageLite.registerDefaultInstance(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo.class, DEFAULT_INSTANCE2);
    }

    public static com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

//Builder class
    public static final class Builder extends GeneratedMessageLite.Builder<com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$SettingInfo mutable() {
            copyOnWrite();
            return instance;
        }

        private Builder() {
            super(com.tapsdk.tapad.group.entities.DirichletSdk$SettingInfo.DEFAULT_INSTANCE);
        }
        public Builder(int i) {
            this();
        }
    }
}
