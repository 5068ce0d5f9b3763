package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

/**
 * <pre>
 * DIRID
 * </pre>
 */
public  final class DirichletSdk$DIRID extends
        GeneratedMessageLite<
                DirichletSdk$DIRID, DirichletSdk$DIRID.Builder> implements
        MessageLiteOrBuilder {
    private DirichletSdk$DIRID() {
        version_ = "";
        dirId_ = "";
    }
    public static final int VERSION_FIELD_NUMBER = 1;
    private String version_;


    public static final int DIR_ID_FIELD_NUMBER = 2;
    private String dirId_;






    public static DirichletSdk$DIRID getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final DirichletSdk$DIRID DEFAULT_INSTANCE;
    static {
        DirichletSdk$DIRID defaultInstance = new DirichletSdk$DIRID();
        GeneratedMessageLite.registerDefaultInstance(
                DirichletSdk$DIRID.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<DirichletSdk$DIRID> PARSER;

    /**
     * <pre>
     * DIRID
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DirichletSdk$DIRID, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DirichletSdk$DIRID.getDefaultInstance());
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
                        "dirId_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new DirichletSdk$DIRID();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<DirichletSdk$DIRID> parser = PARSER;
                if (parser==null) {
                    synchronized (DirichletSdk$DIRID.class) {
                        parser = PARSER;
                        if (parser==null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DirichletSdk$DIRID>(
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
