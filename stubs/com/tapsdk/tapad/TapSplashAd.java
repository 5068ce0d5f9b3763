/* Stand-in for the TapAd SDK (not served): a loaded splash ad, as the app shows and bids it. */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public interface TapSplashAd {
    long getExpirationTimestamp();

    boolean isValid();

    long getPrice();

    void sendWinNotification(Map<String, Object> adExtraData);

    void sendLossNotification(Map<String, Object> adExtraData);

    void destroyView();

    void dispose();

    Map<String, Object> getMediaExtraInfo();

    void setSplashInteractionListener(AdInteractionListener interactionListener);

    void show(ViewGroup container);

    void show(Activity activity);

    View getSplashView(Activity activity);
}
