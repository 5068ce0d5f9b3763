package com.tapsdk.tapad;

import java.util.List;

/**
 * The end of one ad load, on the main thread.
 */
public interface AdLoadCallback<T> {
    void onLoadSuccess(List<T> ads);

    void onLoadFail(int code, String msg);
}
