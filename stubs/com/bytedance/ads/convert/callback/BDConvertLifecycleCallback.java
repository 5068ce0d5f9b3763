package com.bytedance.ads.convert.callback;

/** Stand-in for the conversion SDK's lifecycle callback (not served). */
public interface BDConvertLifecycleCallback {
    void onInitSuccess();

    void onInitFailure(int code, Throwable throwable);

    void onEventSendSuccess(String event, String requestId);

    void onEventSendFailure(String event, int code, String requestId, Throwable throwable);

    void onOtherError(int code, Throwable throwable);
}
