package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for a Shanyan SDK internal (not served): where a token request's failure is reported.
 */
public interface LoginAuthCallbacks {
    void getTokenFailed(int code, int subCode, String detail, String message, String screenState,
            long startTime, long cacheTimeout, long timeoutSource);
}
