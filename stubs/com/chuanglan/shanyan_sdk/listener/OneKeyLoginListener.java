package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for a Shanyan SDK listener (not served): a result code and its message. */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
