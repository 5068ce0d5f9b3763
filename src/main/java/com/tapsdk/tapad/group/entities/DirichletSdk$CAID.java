package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

/**
 * <pre>
 * CAID
 * </pre>
 */
public  final class DirichletSdk$CAID extends
        GeneratedMessageLite<
                DirichletSdk$CAID, DirichletSdk$CAID.Builder> implements
        MessageLiteOrBuilder {
    private DirichletSdk$CAID() {
        version_ = "";
        caid_ = "";
    }
    public static final int VERSION_FIELD_NUMBER = 1;
    private String version_;


    public static final int CAID_FIELD_NUMBER = 2;
    private String caid_;






    public static DirichletSdk$CAID getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final DirichletSdk$CAID DEFAULT_INSTANCE;
    static {
        DirichletSdk$CAID defaultInstance = new DirichletSdk$CAID();
        GeneratedMessageLite.registerDefaultInstance(
                DirichletSdk$CAID.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<DirichletSdk$CAID> PARSER;

    /**
     * <pre>
     * CAID
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DirichletSdk$CAID, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DirichletSdk$CAID.getDefaultInstance());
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
                        "version_",
                        "caid_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new DirichletSdk$CAID();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<DirichletSdk$CAID> parser = PARSER;
                if (parser==null) {
                    synchronized (DirichletSdk$CAID.class) {
                        parser = PARSER;
                        if (parser==null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DirichletSdk$CAID>(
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
