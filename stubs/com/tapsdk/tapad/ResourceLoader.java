/*
 * Stand-in for the TapAd SDK (not served): loads an ad's resources and tells its callback how it
 * went.
 */
package com.tapsdk.tapad;

public class ResourceLoader {
    public interface LoadCallback {
        void onFailure(String desc);

        void onSuccess();
    }
}
