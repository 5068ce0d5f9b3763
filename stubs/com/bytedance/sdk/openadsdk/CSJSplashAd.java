/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): the members the CSJ
 * adapter calls, written from its calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A splash drawn by the SDK: shown in the app's container, it reports its show, a click on a
 * tap, and closes when its 跳过 button is pressed (type 1) or after its three seconds (type 3).
 */
public final class CSJSplashAd extends TTClientBidding {
    public static final long DISPLAY_MILLIS = 3000;
    public final AdSlot slot;
    private final FrameLayout view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText("CSJ splash " + slot.codeId);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLUE);
        text.setOnClickListener(v -> listener.onSplashAdClick(this));
        view.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> close(1));
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(() -> listener.onSplashAdShow(this));
        main.postDelayed(() -> close(3), DISPLAY_MILLIS);
    }

    private void close(int type) {
        if (closed) {
            return;
        }
        closed = true;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener.onSplashAdClose(this, type);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("code_id", slot.codeId);
        return info;
    }
}
