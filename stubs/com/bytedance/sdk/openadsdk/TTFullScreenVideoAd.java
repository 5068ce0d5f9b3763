/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): the members the CSJ
 * adapter calls, written from its calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A full-screen video (the interstitial) for a code id, shown once within 30 minutes of loading:
 * showing puts the video over the activity, then reports show, video complete and close.
 */
public final class TTFullScreenVideoAd extends TTClientBidding {
    public final AdSlot slot;
    private long expirationTimestamp = System.currentTimeMillis() + TTRewardVideoAd.VALID_MILLIS;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("code_id", slot.codeId);
        return info;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (expirationTimestamp <= System.currentTimeMillis()) {
            return;
        }
        expirationTimestamp = 0;
        TextView video = new TextView(activity);
        video.setText("full screen video " + slot.codeId);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.BLACK);
        video.setOnClickListener(v -> listener.onAdVideoBarClick());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            content.removeView(video);
            listener.onAdClose();
        });
    }
}
