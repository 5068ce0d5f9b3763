package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

/**
 * <pre>
 * 电池信息
 * </pre>
 */
public  final class DirichletSdk$BatteryInfo extends
        GeneratedMessageLite<
                DirichletSdk$BatteryInfo, DirichletSdk$BatteryInfo.Builder> implements
        MessageLiteOrBuilder {
    private DirichletSdk$BatteryInfo() {
        technology_ = "";
    }
    public static final int BATTERY_MAX_FIELD_NUMBER = 1;
    private double batteryMax_;


    public static final int BATTERY_NOW_FIELD_NUMBER = 2;
    private double batteryNow_;


    public static final int TIME_LEFT_FIELD_NUMBER = 3;
    private long timeLeft_;


    public static final int BATTERY_LEVEL_FIELD_NUMBER = 4;
    private int batteryLevel_;


    public static final int BATTERY_PROPERTY_CURRENT_NOW_FIELD_NUMBER = 5;
    private int batteryPropertyCurrentNow_;


    public static final int PLUGGED_FIELD_NUMBER = 6;
    private int plugged_;


    public static final int HEALTH_FIELD_NUMBER = 7;
    private int health_;


    public static final int STATUS_FIELD_NUMBER = 8;
    private int status_;


    public static final int TEMPERATURE_FIELD_NUMBER = 9;
    private int temperature_;


    public static final int TECHNOLOGY_FIELD_NUMBER = 10;
    private String technology_;


    public static final int VOLTAGE_FIELD_NUMBER = 11;
    private int voltage_;


    public static final int SCALE_FIELD_NUMBER = 12;
    private int scale_;


    public static final int ICON_FIELD_NUMBER = 13;
    private int icon_;


    public static final int CHARGE_COUNTER_FIELD_NUMBER = 14;
    private long chargeCounter_;


    public static final int PRESENT_FIELD_NUMBER = 15;
    private boolean present_;


    public static final int CHARGING_FIELD_NUMBER = 16;
    private boolean charging_;






    public static DirichletSdk$BatteryInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final DirichletSdk$BatteryInfo DEFAULT_INSTANCE;
    static {
        DirichletSdk$BatteryInfo defaultInstance = new DirichletSdk$BatteryInfo();
        GeneratedMessageLite.registerDefaultInstance(
                DirichletSdk$BatteryInfo.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<DirichletSdk$BatteryInfo> PARSER;

    /**
     * <pre>
     * 电池信息
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DirichletSdk$BatteryInfo, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DirichletSdk$BatteryInfo.getDefaultInstance());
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
                        "batteryMax_",
                        "batteryNow_",
                        "timeLeft_",
                        "batteryLevel_",
                        "batteryPropertyCurrentNow_",
                        "plugged_",
                        "health_",
                        "status_",
                        "temperature_",
                        "technology_",
                        "voltage_",
                        "scale_",
                        "icon_",
                        "chargeCounter_",
                        "present_",
                        "charging_",
                };
                String info =
                        "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0000\u0002\u0000\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u0004\n\u0208\u000b\u0004\f\u0004\r\u0004\u000e\u0002\u000f\u0007\u0010\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new DirichletSdk$BatteryInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<DirichletSdk$BatteryInfo> parser = PARSER;
                if (parser==null) {
                    synchronized (DirichletSdk$BatteryInfo.class) {
                        parser = PARSER;
                        if (parser==null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DirichletSdk$BatteryInfo>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;}
            default:
                throw new UnsupportedOperationException();
        }
    }
}
