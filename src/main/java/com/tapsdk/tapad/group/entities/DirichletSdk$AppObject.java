package com.tapsdk.tapad.group.entities;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import java.util.Objects;

/**
 * <pre>
 *  应用对象
 * </pre>
 */
public final class DirichletSdk$AppObject extends
        GeneratedMessageLite<
                DirichletSdk$AppObject, DirichletSdk$AppObject.Builder> implements
        MessageLiteOrBuilder {
  private DirichletSdk$AppObject() {
    packageName_ = "";
    appVersion_ = "";
    channel_ = "";
    aggregationChannel_ = "";
    sha1_ = "";
    initiatingPackageName_ = "";
    processName_ = "";
  }
  public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
  private String packageName_;
  /**
   * <pre>
   * 包名
   * </pre>
   */
  public static void setPackageName(
          DirichletSdk$AppObject object, String value) {
    Objects.requireNonNull(value);
    object.packageName_ = value;
  }

  public static final int APP_VERSION_FIELD_NUMBER = 2;
  private String appVersion_;
  /**
   * <pre>
   * 应用版本号
   * </pre>
   */
  public static void setAppVersion(
          DirichletSdk$AppObject object, String value) {
    Objects.requireNonNull(value);
    object.appVersion_ = value;
  }

  public static final int CHANNEL_FIELD_NUMBER = 3;
  private String channel_;
  /**
   * <pre>
   * 渠道号
   * </pre>
   */
  public static void setChannel(
          DirichletSdk$AppObject object, String value) {
    Objects.requireNonNull(value);
    object.channel_ = value;
  }

  public static final int AGGREGATION_CHANNEL_FIELD_NUMBER = 4;
  private String aggregationChannel_;

  public static final int SHA1_FIELD_NUMBER = 5;
  private String sha1_;
  /**
   * <pre>
   *  sha1
   * </pre>
   */
  public static void setSha1(
          DirichletSdk$AppObject object, String value) {
    object.sha1_ = value;
  }

  public static final int INITIATING_PACKAGE_NAME_FIELD_NUMBER = 6;
  private String initiatingPackageName_;

  public static void setInitiatingPackageName(
          DirichletSdk$AppObject object, String value) {
    Objects.requireNonNull(value);
    object.initiatingPackageName_ = value;
  }

  public static final int PACKAGE_SOURCE_FIELD_NUMBER = 7;
  private int packageSource_;
  /**
   * <pre>
   *  应用的安装方式
   * </pre>
   */
  public static void setPackageSource(DirichletSdk$AppObject object, int value) {

    object.packageSource_ = value;
  }

  public static final int PROCESS_NAME_FIELD_NUMBER = 8;
  private String processName_;
  /**
   * <pre>
   *  应用的进程名称
   * </pre>
   */
  public static void setProcessName(
          DirichletSdk$AppObject object, String value) {
    Objects.requireNonNull(value);
    object.processName_ = value;
  }


  public static DirichletSdk$AppObject getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  private static final DirichletSdk$AppObject DEFAULT_INSTANCE;
  static {
    DirichletSdk$AppObject defaultInstance = new DirichletSdk$AppObject();
    GeneratedMessageLite.registerDefaultInstance(
            DirichletSdk$AppObject.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }

  private static volatile Parser<DirichletSdk$AppObject> PARSER;

  /**
   * <pre>
   *  应用对象
   * </pre>
   */
  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  DirichletSdk$AppObject, Builder> implements
          MessageLiteOrBuilder {
    public DirichletSdk$AppObject mutable() {
      copyOnWrite();
      return instance;
    }

    private Builder() {
      super(DirichletSdk$AppObject.getDefaultInstance());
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
                "packageName_",
                "appVersion_",
                "channel_",
                "aggregationChannel_",
                "sha1_",
                "initiatingPackageName_",
                "packageSource_",
                "processName_",
        };
        String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004\b\u0208";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new DirichletSdk$AppObject();
      }
      case 4: {
        return new Builder(0);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser<DirichletSdk$AppObject> parser = PARSER;
        if (parser==null) {
          synchronized (DirichletSdk$AppObject.class) {
            parser = PARSER;
            if (parser==null) {
              PARSER =
                      parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DirichletSdk$AppObject>(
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
