/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): the members the CSJ
 * adapter calls, written from its calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * An express (SDK-drawn) ad, used for banners and express feeds: render() draws it and reports
 * render success; it reports its show once on the screen, a click on a tap, and its 不感兴趣
 * button is the dislike.
 */
public class TTNativeExpressAd extends TTClientBidding {
    public final AdSlot slot;
    private final LinearLayout view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean rendered;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new LinearLayout(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (rendered && listener != null) {
                    listener.onAdShow(view, 2);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        main.post(() -> {
            if (rendered) {
                return;
            }
            TextView text = new TextView(view.getContext());
            text.setText("CSJ express ad " + slot.codeId);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.LTGRAY);
            text.setOnClickListener(v -> listener.onAdClicked(view, 2));
            view.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView close = new TextView(view.getContext());
            close.setText("不感兴趣");
            close.setOnClickListener(v -> {
                if (dislike != null) {
                    dislike.onSelected(0, "不感兴趣", false);
                }
            });
            view.addView(close);
            rendered = true;
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            if (view.isAttachedToWindow()) {
                listener.onAdShow(view, 2);
            }
        });
    }

    public void destroy() {
        view.removeAllViews();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("code_id", slot.codeId);
        return info;
    }
}
