package com.tapsdk.tapad.group;

import java.util.List;

/**
 * How an ad network adapter answers the mediation.
 */
public interface IAdIpc {
    interface IInitListener {
        void onInitSuccess();

        void onInitFail(int code, String msg);
    }

    interface IAdLoadListener<T> {
        void onLoadSuccess(List<T> ads);

        void onLoadFail(int code, String msg);
    }
}
