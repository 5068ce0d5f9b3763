package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.CapsuleConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The local reward capsule: a countdown shown over the ad's activity (any activity that resumes
 * after the start, other than the one the ad was shown from). It counts only while that activity
 * is in front, and when it runs out it hands the ad's activities to the listener.
 */
public final class RewardCapsule implements Application.ActivityLifecycleCallbacks {
    private final CapsuleConfig config;
    private final Activity hostActivity;
    private final CapsuleListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Activity> adActivities = new ArrayList<>();
    private final Runnable tick = this::tick;
    public int pauseCount;
    public TextView overlayView;
    private long elapsedMs;
    private long resumedAt = -1;
    private boolean released;

    public RewardCapsule(CapsuleConfig config, Activity hostActivity, CapsuleListener listener, Object extra) {
        this.config = config;
        this.hostActivity = hostActivity;
        this.listener = listener;
    }

    public void start() {
        if (hostActivity != null) {
            hostActivity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    public long elapsed() {
        return elapsedMs + (resumedAt < 0 ? 0 : System.currentTimeMillis() - resumedAt);
    }

    public void release() {
        released = true;
        handler.removeCallbacks(tick);
        if (hostActivity != null) {
            hostActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        if (overlayView != null && overlayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
    }

    private void tick() {
        long left = (long) (config.countdownSeconds * 1000) - elapsed();
        if (left <= 0) {
            List<Activity> activities = new ArrayList<>(adActivities);
            release();
            listener.onCountdownFinished(activities);
            return;
        }
        overlayView.setText(((left + 999) / 1000) + "s");
        handler.postDelayed(tick, Math.min(left, 1000));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (released || activity == hostActivity) {
            return;
        }
        if (!adActivities.contains(activity)) {
            adActivities.add(activity);
        }
        if (overlayView == null) {
            overlayView = new TextView(activity);
            overlayView.setTextColor(Color.WHITE);
            overlayView.setBackgroundColor(0x99000000);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlayView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        resumedAt = System.currentTimeMillis();
        tick();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedAt >= 0 && adActivities.contains(activity)) {
            elapsedMs += System.currentTimeMillis() - resumedAt;
            resumedAt = -1;
            pauseCount++;
            handler.removeCallbacks(tick);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        adActivities.remove(activity);
    }
}
