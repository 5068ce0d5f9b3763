/*
 * Holds the SDK's shared runtime state as static fields that any code can read or overwrite:
 * listener callbacks, operator and app identity strings, atomic counters, feature switches and
 * object lists. Every value lives once per class loader, so a write from one caller is seen by all
 * others.
 */
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.AuthPageActionListener;
import com.chuanglan.shanyan_sdk.listener.LoginActivityStatusListener;
import com.chuanglan.shanyan_sdk.listener.OnClickPrivacyListener;
import com.chuanglan.shanyan_sdk.listener.PricacyOnClickListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * It is declared abstract and has only static members, so its state is reached through the class
 * name rather than through an instance.
 */
public abstract class ShanYanSdkState {
    /*
    监听
    */
    public static OnClickPrivacyListener privacyListener;

    public static PricacyOnClickListener privacyOnClickListener;

    public static AuthPageActionListener authPageActionListener;

    public static LoginActivityStatusListener loginActivityStatusListener;

    public static String operator;

    public static String token;

    public static String mobileNumber;

    public static String accessCode;

    public static String uid;

    public static String appId;

    public static String appSecret;

    public static String appPackageName;

    public static String appName;

    public static String gatewayUrl;

    public static String timestamp;

    public static String sign;

    public static String operatorCmcc = "CMCC";

    public static String cmccServiceTerms = "中国移动认证服务条款";

    public static String contractUrl = "https://wap.cmpassport.com/resources/html/contract.html";

    public static String maskedPhoneNumber = "133****5201";

    public static String unknownOperatorName = "Unknown_Operator";

    /**
     * This field has no initializer, so it starts at 0. The four counters below copy it once
     * during class initialization, so changing it later does not reset them.
     */
    public static int initialCount;

    public static int operatorTypeOne = 1;

    public static int operatorTypeTwo = 2;

    /**
     * Static initializers run in textual order, so initialCount is already set (0) here. Each
     * counter therefore starts at 0 and can be updated atomically across threads.
     */
    public static AtomicInteger requestCounter = new AtomicInteger(initialCount);

    public static AtomicInteger retryCounter = new AtomicInteger(initialCount);

    public static AtomicInteger callbackCounter = new AtomicInteger(initialCount);

    public static AtomicInteger errorCounter = new AtomicInteger(initialCount);

    /**
     * The value -1 is kept apart from resultCode's starting value of 0, so an unset code can be
     * told apart from a stored result.
     */
    public static int unsetCode = -1;

    public static int resultCode = 0;

    public static String protocolVersion = "2";
    /*
    开关配置
     */
    public static boolean logEnabled = true;

    public static boolean debugEnabled = true;

    public static boolean cacheEnabled = true;

    public static boolean privacyCheckEnabled = true;

    public static boolean autoLoginEnabled = true;

    public static boolean toastEnabled = true;

    public static boolean networkEnabled = true;

    public static boolean clickEnabled = true;

    public static boolean dialogEnabled = true;

    public static boolean cancelled = false;

    /**
     * These lists are raw and untyped, so their elements are plain Objects and callers must cast
     * them when reading.
     */
    public static ArrayList activityList = new ArrayList();

    public static ArrayList pageList = new ArrayList();

    public static ArrayList listenerList = new ArrayList();

    public static boolean authEnabled = true ;

    public static boolean legacyMode=false;

    /**
     * This flag starts as true, and AtomicBoolean lets threads test and change it atomically.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(true);



}
