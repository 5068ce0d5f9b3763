/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.ads.nativ;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;

/**
 * One express ad: render() draws it and reports render success; it is exposed once on the screen;
 * a tap is a click and its 关闭 button closes it.
 */
public class NativeExpressADView extends FrameLayout implements LADI, IBidding, IBiddingLoss {
    private final NativeExpressAD ad;
    private final int index;
    public Map<String, Object> winNotice, lossNotice;
    private boolean rendered, destroyed;

    NativeExpressADView(NativeExpressAD ad, int index) {
        super(ad.context);
        this.ad = ad;
        this.index = index;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                ad.listener.onRenderFail(this);
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("GDT express ad " + ad.posId + "#" + index);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.LTGRAY);
            text.setOnClickListener(v -> ad.listener.onADClicked(this));
            addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView close = new TextView(getContext());
            close.setText("关闭");
            close.setOnClickListener(v -> {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                ad.listener.onADClosed(this);
            });
            addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
            rendered = true;
            ad.listener.onRenderSuccess(this);
            if (isAttachedToWindow()) {
                ad.listener.onADExposure(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered && !destroyed) {
            ad.listener.onADExposure(this);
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
        info.put("pos_id", ad.posId);
        return info;
    }

    @Override
    public boolean isValid() {
        return !destroyed;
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
