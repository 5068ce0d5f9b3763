package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for a Shanyan SDK listener (not served): only held by ShanYanSdkState, never called. */
public interface OnClickPrivacyListener {
}
