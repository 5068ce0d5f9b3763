/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * A banner for a position id: loading fills it with the banner; it is exposed once it is on the
 * screen; a tap on it is a click and its 关闭 button closes it.
 */
public class UnifiedBannerView extends FrameLayout implements LADI, IBidding, IBiddingLoss {
    public final String posId;
    public Map<String, Object> winNotice, lossNotice;
    private final UnifiedBannerADListener listener;
    private boolean loaded, destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        String refusal = GDTAdSdk.refusal(posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refusal != null) {
                listener.onNoAD(new AdError(5004, refusal));
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("GDT banner " + posId);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.LTGRAY);
            text.setOnClickListener(v -> listener.onADClicked());
            addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView close = new TextView(getContext());
            close.setText("关闭");
            close.setOnClickListener(v -> {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                listener.onADClosed();
            });
            addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
            loaded = true;
            listener.onADReceive();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && !destroyed) {
            listener.onADExposure();
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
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
        return loaded && !destroyed;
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
