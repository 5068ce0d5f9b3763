/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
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
 * A rewarded video for a position id, shown once: showing puts the video over the activity, then
 * reports show, exposure, video complete, the reward (with the verification options' user and
 * data) and close.
 */
public class RewardVideoAD implements LADI, IBidding, IBiddingLoss {
    public final String posId;
    public ServerSideVerificationOptions options = new ServerSideVerificationOptions();
    public Map<String, Object> winNotice, lossNotice;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded, shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        String refusal = GDTAdSdk.refusal(posId);
        main.post(() -> {
            if (refusal != null) {
                listener.onError(new AdError(5004, refusal));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!isValid()) {
            main.post(() -> listener.onError(new AdError(5012, "ad shown or not loaded")));
            return;
        }
        shown = true;
        TextView video = new TextView(activity);
        video.setText("GDT rewarded video " + posId);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.BLACK);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + options.userId);
            reward.put("custom_data", options.customData);
            listener.onReward(reward);
            content.removeView(video);
            listener.onADClose();
        });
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
        return loaded && !shown;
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
