/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * An interstitial for a position id, as a popup (loadAD/show) or full screen
 * (loadFullScreenAD/showFullScreenAD). Showing puts it over the activity, reports opened and
 * exposure, and it closes when its play ends; it can be shown once.
 */
public class UnifiedInterstitialAD implements LADI, IBidding, IBiddingLoss {
    public final String posId;
    public boolean fullScreen;
    public Map<String, Object> winNotice, lossNotice;
    private final UnifiedInterstitialADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded, shown, destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean fullScreen) {
        this.fullScreen = fullScreen;
        String refusal = GDTAdSdk.refusal(posId);
        main.post(() -> {
            if (refusal != null) {
                listener.onNoAD(new AdError(5004, refusal));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        play(activity);
    }

    public void showFullScreenAD(Activity activity) {
        play(activity);
    }

    private void play(Activity activity) {
        if (!isValid()) {
            main.post(listener::onRenderFail);
            return;
        }
        shown = true;
        TextView view = new TextView(activity);
        view.setText((fullScreen ? "GDT full screen interstitial " : "GDT interstitial ") + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onADClicked());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            content.removeView(view);
            listener.onADClosed();
        });
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("pos_id", posId);
        return info;
    }

    @Override
    public boolean isValid() {
        return loaded && !shown && !destroyed;
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
        winNotice = map;
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
        lossNotice = map;
    }
}
