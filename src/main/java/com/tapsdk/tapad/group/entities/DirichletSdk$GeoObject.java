package com.tapsdk.tapad.group.entities;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DirichletSdk$GeoObject
        extends GeneratedMessageLite<DirichletSdk$GeoObject, DirichletSdk$GeoObject.Builder> implements MessageLiteOrBuilder {
    public static final int CITY_FIELD_NUMBER = 6;
    public static final int COUNTRY_FIELD_NUMBER = 4;
    public static final int DISTRICT_FIELD_NUMBER = 7;
    public static final int LAT_FIELD_NUMBER = 1;
    public static final int LNG_FIELD_NUMBER = 2;
    public static final int MOCK_LOCATION_FIELD_NUMBER = 3;
    private static volatile Parser<DirichletSdk$GeoObject> PARSER;
    public static final int PROVINCE_FIELD_NUMBER = 5;
    private static final DirichletSdk$GeoObject DEFAULT_INSTANCE = new DirichletSdk$GeoObject();
    private double lat_;
    private double lng_;
    private boolean mockLocation_;
    private String country_ = "";
    private String province_ = "";
    private String city_ = "";
    private String district_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DirichletSdk$GeoObject.class, DEFAULT_INSTANCE);
    }

    private DirichletSdk$GeoObject() {
    }

    public static void setCity(DirichletSdk$GeoObject instance, String value) {
        instance.getClass();
        value.getClass();
        instance.city_ = value;
    }

    public static void setCountry(DirichletSdk$GeoObject instance, String value) {
        instance.getClass();
        value.getClass();
        instance.country_ = value;
    }

    public static void setDistrict(DirichletSdk$GeoObject instance, String value) {
        instance.getClass();
        value.getClass();
        instance.district_ = value;
    }

    public static void setLat(DirichletSdk$GeoObject instance, double value) {
        instance.lat_ = value;
    }

    public static void setLng(DirichletSdk$GeoObject instance, double value) {
        instance.lng_ = value;
    }

    public static void setProvince(DirichletSdk$GeoObject instance, String value) {
        instance.getClass();
        value.getClass();
        instance.province_ = value;
    }

    public static DirichletSdk$GeoObject getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldInfo = {"lat_", "lng_", "mockLocation_", "country_", "province_", "city_", "district_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0000\u0002\u0000\u0003\u0007\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208", fieldInfo);
            case 3:
                return new DirichletSdk$GeoObject();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser sParser = PARSER;
                if (sParser == null) {
                    synchronized (DirichletSdk$GeoObject.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DirichletSdk$GeoObject, Builder> implements MessageLiteOrBuilder {
        public DirichletSdk$GeoObject mutable() {
            copyOnWrite();
            return instance;
        }

        private Builder() {
            super(DirichletSdk$GeoObject.getDefaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }
}
