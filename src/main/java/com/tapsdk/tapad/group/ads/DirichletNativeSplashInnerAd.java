/*
 * Base class for a splash ad drawn from native creative data; a subclass supplies the creative
 * fields, the view and the interaction binding, and this class runs the show. innerShow finds the
 * host Activity from the container, fills the container with a SplashAdView, renders it, then
 * starts a main-thread countdown and, if the UI config enables it, shake detection. A countdown
 * timeout, a skip, a render failure or a shake click each end in listener callbacks and event
 * reports. The closed flag lets only the first of skip, timeout or render failure run its close
 * path. removeSplashView is the shared teardown that releases the view and clears the splashView,
 * container and activity fields, which later handler callbacks check.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdEventParams;
import com.tapsdk.tapad.AdUiConfig;
import com.tapsdk.tapad.ClickTypeResolver;
import com.tapsdk.tapad.CountdownConfig;
import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.ShakeClickHandler;
import com.tapsdk.tapad.ShakeDetector;
import com.tapsdk.tapad.ShakeDetector2;
import com.tapsdk.tapad.ShakeTriggerListener;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.group.views.SplashAdView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses provide the creative metadata and the ad view. The final notify methods forward
 * player, download, click and show events to the listener and update the tracking state kept here.
 */
@Keep
public abstract class DirichletNativeSplashInnerAd extends DirichletSplashInnerAd implements ShakeTriggerListener {

    /**
     * The configured countdown is used only if it lies within 1000 to 30000 ms; otherwise the 5000
     * ms default applies.
     */
    private static final long DEFAULT_COUNTDOWN_MILLIS = 5000L;
    private static final long MIN_COUNTDOWN_MILLIS = 1000L;
    private static final long MAX_COUNTDOWN_MILLIS = 30000L;
    /**
     * A touch recorded by recordNativeSplashClickView can stand in for a click's view only for
     * this long afterwards.
     */
    private static final long TOUCH_CLICK_VIEW_VALID_MILLIS = 1000L;
    /**
     * Shake triggers arriving within this many ms of the last accepted one are dropped.
     */
    private static final long SHAKE_CLICK_INTERVAL_MILLIS = 3000L;
    /**
     * Thirty minutes, counted from when the object is built.
     */
    private static final long DEFAULT_EXPIRATION_MILLIS = 30 * 60 * 1000L;
    private static final int ERROR_RENDER_FAIL = 200010;

    /**
     * Countdown ticks and shake-driven clicks are posted to the main looper, so they touch views
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first close path to run, so skip, timeout and render failure cannot both close
     * the same ad.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Makes destroy run its teardown only once, and makes pause and resume of the countdown no-ops
     * afterwards.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * These one-shot flags make the render-fail duration, the show timestamp and the skip-show
     * event be recorded at most once each.
     */
    private final AtomicBoolean renderFailTracked = new AtomicBoolean(false);
    private final AtomicBoolean shownTracked = new AtomicBoolean(false);
    private final AtomicBoolean skipShowTracked = new AtomicBoolean(false);
    /**
     * Fixed when the object is built, not when it is shown.
     */
    private final long expirationTimestamp = UIUtils.getTimeStamp() + DEFAULT_EXPIRATION_MILLIS;

    private SplashAdView splashView;
    private ViewGroup container;
    private Activity activity;
    /**
     * Absolute end time on the uptimeMillis clock; the remaining time is always computed from it
     * rather than decremented.
     */
    private long countdownEndTimeMillis;
    /**
     * Remaining milliseconds saved while an overlay has paused the countdown; reset to 0 on resume
     * or restart.
     */
    private long pausedCountdownMillis;
    private boolean countdownPaused;
    private long renderStartTimeMillis;
    private long renderDurationForTracking;
    private long showTimeMillis;
    /**
     * The last view the subclass reported as touched, with the uptime of that touch, used by
     * resolveClickTrackingView.
     */
    private View lastTouchedClickView;
    private long lastTouchedClickViewTimeMillis;
    /**
     * True only while a shake-driven performClick runs, so trackClickIfNeeded skips the click it
     * would otherwise track.
     */
    private boolean shakeClickInProgress;
    /**
     * On the elapsedRealtime clock; 0 means no shake has been accepted yet.
     */
    private long lastShakeClickTimeMillis;

    @Keep
    public abstract String getIconUrl();

    @Keep
    public abstract String getTitle();

    @Keep
    public abstract String getDescription();

    @Keep
    public List<String> getDecisionTags() {
        // Default is an empty immutable list; subclasses may override.
        return Collections.emptyList();
    }

    @Keep
    public abstract int getImageMode();

    @Keep
    public abstract List<ImageInfo> getImageInfoList();

    @Keep
    public abstract int getInteractionType();

    @Keep
    public abstract ComplianceInfo getComplianceInfo();

    @Keep
    public abstract long getApkSizeBytes();

    @Keep
    public abstract float getScore();

    @Keep
    public abstract View getInternalAdView(Context context);

    /**
     * The listener hears of the view only when the subclass returns a non-null view.
     */
    public final View getNativeSplashAdView(Context context) {
        View adView = getInternalAdView(context);
        notifyNativeSplashGetView(adView);
        return adView;
    }

    /**
     * A null argument is ignored, so an earlier recorded touch stays in effect.
     */
    public final void recordNativeSplashClickView(View nativeClickView) {
        if (nativeClickView == null) {
            return;
        }
        lastTouchedClickView = nativeClickView;
        // Uses uptimeMillis, the same clock resolveClickTrackingView compares against.
        lastTouchedClickViewTimeMillis = SystemClock.uptimeMillis();
    }

    public final void clearNativeSplashClickView() {
        lastTouchedClickView = null;
        lastTouchedClickViewTimeMillis = 0L;
    }

    @Keep
    public abstract void bindNativeSplashInteraction(Activity hostActivity, DirichletAdNativeContainer adNativeContainer, List<View> clickViews, List<View> creativeViews);

    /**
     * Public entry point that delegates to the subclass binding unchanged.
     */
    public final void registerNativeSplashInteraction(Activity hostActivity, DirichletAdNativeContainer adNativeContainer, List<View> clickViews, List<View> creativeViews) {
        bindNativeSplashInteraction(hostActivity, adNativeContainer, clickViews, creativeViews);
    }

    @Keep
    public String getCallToActionText() {
        // Interaction type 1 gets the download label; every other value gets the details label.
        return getInteractionType() == 1 ? "立即下载" : "查看详情";
    }

    public final void notifyNativeSplashGetView(View view) {
        if (view != null) {
            getListener().codebitGetView(this, view);
        }
    }

    /**
     * Only the first call stamps showTimeMillis, which getViewDuration needs; onShow itself fires
     * on every call.
     */
    public final void notifySplashAdShow(View view) {
        trackAdShownOnce(view);
        getListener().onShow(this, view);
    }

    /**
     * The listener receives the current splashView, which is null if it was never built or already
     * removed; closeByRenderFail does nothing if the ad is already closed.
     */
    public final void notifyRenderFail(int code, String message) {
        trackRenderFailOnce(code, message);
        getListener().onRenderFail(this, splashView, code, message);
        closeByRenderFail();
    }

    public final void notifySplashAdClick(View view) {
        notifySplashAdClick(view, null);
    }

    /**
     * The view given to the listener is the resolved tracking view, which may be a recently
     * touched view rather than the one passed in.
     */
    public final void notifySplashAdClick(View view, MotionEvent motionEvent) {
        View clickTrackingView = resolveClickTrackingView(view);
        trackClickIfNeeded(clickTrackingView, motionEvent);
        getListener().onClick(this, clickTrackingView, motionEvent);
    }

    /**
     * The video and download notify methods below forward their arguments unchanged to the
     * matching listener callback, with this ad as the first argument.
     */
    public final void notifyVideoPrepared() {
        getListener().onVideoPrepared(this);
    }

    public final void notifyVideoStart() {
        getListener().onVideoStart(this);
    }

    public final void notifyVideoPause() {
        getListener().onVideoPause(this);
    }

    public final void notifyVideoResume() {
        getListener().onVideoResume(this);
    }

    public final void notifyVideoError(int errorCode, String message) {
        getListener().onVideoError(this, errorCode, message);
    }

    public final void notifyVideoComplete(long time) {
        getListener().onVideoComplete(this, time);
    }

    public final void notifyDownloadStart(long totalBytes, String fileName, String targetUrl) {
        getListener().onDownloadStart(this, totalBytes, fileName, targetUrl);
    }

    public final void notifyDownloadProgress(long downloadBytes, long totalBytes, int progress, String fileName) {
        getListener().onDownloadProgress(this, downloadBytes, totalBytes, progress, fileName);
    }

    public final void notifyDownloadProgress(long downloadBytes, long totalBytes, long percent, String pauseType, String fileName) {
        getListener().onDownloadProgress(this, downloadBytes, totalBytes, percent, pauseType, fileName);
    }

    public final void notifyDownloadPause(long downloadBytes, long totalBytes, long percent, String pauseType, String fileName) {
        getListener().onDownloadPause(this, downloadBytes, totalBytes, percent, pauseType, fileName);
    }

    public final void notifyDownloadComplete(long downloadBytes, long totalBytes, String fileName, String targetUrl) {
        getListener().onDownloadComplete(this, downloadBytes, totalBytes, fileName, targetUrl);
    }

    public final void notifyDownloadError(long downloadBytes, long totalBytes, long percent, String pauseType, String fileName, int errorCode, String message) {
        getListener().onDownloadError(this, downloadBytes, totalBytes, percent, pauseType, fileName, errorCode, message);
    }

    public final void notifyInstalled(long totalBytes, String fileName, String targetUrl) {
        getListener().onInstalled(this, totalBytes, fileName, targetUrl);
    }

    @Override
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    public final void innerShow(ViewGroup container) {
        // Stamped before any check so a render-fail duration is measured from the start of the
        // show call.
        renderStartTimeMillis = System.currentTimeMillis();
        HashMap<String, Object> showParams = AdEventParams.create(this, container);
        AdEventParams.putViewInfo(container, "container", showParams);
        // Event 89 is reported before the null check, so it is sent even when the container is
        // null.
        EventReporter.getInstance().report(89, showParams);
        // With no container there is no view, so the listener gets null and the ad closes through
        // the render-fail path.
        if (container == null) {
            trackRenderFailOnce(ERROR_RENDER_FAIL, "container is null");
            getListener().onRenderFail(this, null, ERROR_RENDER_FAIL, "container is null");
            closeByRenderFail();
            return;
        }
        // A container whose context chain holds no Activity fails the same way.
        Activity resolvedActivity = resolveActivity(container);
        if (resolvedActivity == null) {
            trackRenderFailOnce(ERROR_RENDER_FAIL, "container context is not activity");
            getListener().onRenderFail(this, null, ERROR_RENDER_FAIL, "container context is not activity");
            closeByRenderFail();
            return;
        }
        this.activity = resolvedActivity;
        this.container = container;
        // The view's own render failures go through the same once-only tracking and close path as
        // failures here.
        SplashAdView splashAdView = new SplashAdView(container.getContext(), this, new SplashAdView.SplashViewCallback() {
            @Override
            public void onRenderFail(SplashAdView adView, int code, String message) {
                DirichletNativeSplashInnerAd.this.trackRenderFailOnce(code, message);
                getListener().onRenderFail(DirichletNativeSplashInnerAd.this, adView, code, message);
                closeByRenderFail();
            }
        });
        this.splashView = splashAdView;
        // Existing children are removed so the splash view is the container's only child and fills
        // it.
        container.removeAllViews();
        container.addView(splashAdView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // A render exception is routed through the view callback, and the return skips the
        // countdown and shake setup.
        try {
            splashAdView.render(resolvedActivity);
        } catch (Exception e) {
            // A null exception message is replaced by a fixed fallback text.
            splashAdView.callback.onRenderFail(splashAdView, ERROR_RENDER_FAIL, e.getMessage() == null ? "native splash render fail" : e.getMessage());
            return;
        }
        getListener().codebitShow(this, resolvedActivity);
        // Posted so it runs after the view has been laid out, making getWidth and getHeight
        // meaningful; the render duration is taken at that point.
        splashAdView.post(new Runnable() {
            @Override
            public void run() {
                renderDurationForTracking = System.currentTimeMillis() - renderStartTimeMillis;
                getListener().onRenderSuccess(DirichletNativeSplashInnerAd.this, splashAdView, splashAdView.getWidth(), splashAdView.getHeight());
            }
        });
        // The skip-show event, the countdown and shake detection start only after a successful
        // render call.
        trackSkipShowOnce();
        startCountdown();
        startShakeDetection();
    }

    /**
     * A view that AdEventParams treats as trackable is used directly; otherwise a touch recorded
     * within the last 1000 ms wins, e.g. a touch 600 ms earlier is used, but after 1500 ms the
     * passed view is kept.
     */
    private View resolveClickTrackingView(View view) {
        if (AdEventParams.isClickTrackable(view)) {
            return view;
        }
        // Fall back to the view touched shortly before the click
        return lastTouchedClickView != null
                && SystemClock.uptimeMillis() - lastTouchedClickViewTimeMillis <= TOUCH_CLICK_VIEW_VALID_MILLIS
                ? lastTouchedClickView
                : view;
    }

    /**
     * Picks a click action type from the tracking view's tag and reports a native click; skipped
     * while a shake-driven click is in progress.
     */
    private void trackClickIfNeeded(View clickTrackingView, MotionEvent motionEvent) {
        if (shakeClickInProgress) {
            return;
        }
        // A null view or a non-String tag counts as the empty tag and falls to the default action
        // type 3.
        String clickTag = clickTrackingView == null || !(clickTrackingView.getTag() instanceof String)
                ? ""
                : (String) clickTrackingView.getTag();
        int clickActionType = 0;
        if ("dirichlet_native_splash_main_button_click".equals(clickTag)
                || "dirichlet_native_splash_tap_prompt_click".equals(clickTag)) {
            clickActionType = 0;
        } else if ("dirichlet_native_splash_top_notification_click".equals(clickTag)) {
            clickActionType = 16;
        } else {
            // bottom card and any other tag
            clickActionType = 3;
        }
        // activity is null once removeSplashView has run, so clicks after teardown pass a null
        // activity.
        getListener().selfNativeClick(
                this,
                activity,
                clickTrackingView,
                motionEvent,
                ClickTypeResolver.resolve(clickActionType),
                null
        );
    }

    /**
     * Returns the context if it is an Activity, otherwise unwraps ContextWrapper bases until an
     * Activity is found; a wrapper whose base is itself, or a non-wrapper context, ends the search
     * with null.
     */
    private Activity resolveActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context) {
                return null;
            }
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
            context = baseContext;
        }
        return null;
    }

    /**
     * The logo is 34 by 16 dp, placed by the close position. Position 3 (the default) gives bottom
     * right with margins right 87 dp and bottom 27 dp. Position 1 gives top right with top 52 and
     * right 87. Position 2 gives bottom left with left 87 and bottom 27. Any other value gives
     * bottom right with only the 27 dp bottom margin.
     */
    public FrameLayout.LayoutParams getAdLogoLayoutParams(Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtils.dp2px(context, 34f), UIUtils.dp2px(context, 16f));
        int position = getNativeSplashClosePosition();
        int margin = getAdLogoBottomMargin();
        layoutParams.gravity = getAdLogoGravity(position);
        int left = UIUtils.dp2px(context, getAdLogoLeft(position));
        int top = UIUtils.dp2px(context, getAdLogoTop(position));
        int right = UIUtils.dp2px(context, getAdLogoRight(position));
        int bottom = UIUtils.dp2px(context, getAdLogoBottom(position, margin));
        layoutParams.setMargins(left, top, right, bottom);
        return layoutParams;
    }

    private int getAdLogoGravity(int position) {
        if (position == 1) {
            return Gravity.TOP | Gravity.RIGHT;
        }
        if (position == 2) {
            return Gravity.BOTTOM | Gravity.LEFT;
        }
        return Gravity.BOTTOM | Gravity.RIGHT;
    }

    private float getAdLogoLeft(int position) {
        return position == 2 ? 87f : 0f;
    }

    private float getAdLogoTop(int position) {
        return position == 1 ? 52f : 0f;
    }

    private float getAdLogoRight(int position) {
        return position == 1 || position == 3 ? 87f : 0f;
    }

    /**
     * Every position except 1 sits the given margin plus 5 dp above the bottom, which is 27 dp
     * with the fixed 22.
     */
    private float getAdLogoBottom(int position, int margin) {
        return position == 1 ? 0f : margin + 5;
    }

    private int getAdLogoBottomMargin() {
        return 22;
    }

    /**
     * Falls back to position 3 when there is no config or no UI config.
     */
    private int getNativeSplashClosePosition() {
        return getConfig() == null || getConfig().adUiConfig == null
                ? 3
                : getConfig().adUiConfig.closePosition;
    }

    private AdUiConfig getAdUIConfig() {
        return getConfig() == null ? null : getConfig().adUiConfig;
    }

    /**
     * Any exception from the config read, or a value outside 1000 to 30000 ms, gives 5000 ms; e.g.
     * 500 or 45000 become 5000, while 8000 is kept.
     */
    private long resolveCountdownMillis() {
        long configured;
        try {
            configured = CountdownConfig.getCountdownMillis();
        } catch (Exception e) {
            configured = DEFAULT_COUNTDOWN_MILLIS;
        }
        return configured >= MIN_COUNTDOWN_MILLIS && configured <= MAX_COUNTDOWN_MILLIS
                ? configured
                : DEFAULT_COUNTDOWN_MILLIS;
    }

    /**
     * Removing any pending tick first keeps a restart from leaving two tick chains running.
     */
    private void startCountdown() {
        stopCountdown();
        countdownPaused = false;
        pausedCountdownMillis = 0L;
        long countdownMillis = resolveCountdownMillis();
        // uptimeMillis is unaffected by wall-clock changes, so the deadline cannot jump if the
        // user changes the time.
        countdownEndTimeMillis = SystemClock.uptimeMillis() + countdownMillis;
        if (splashView != null) {
            int seconds = toDisplaySeconds(countdownMillis);
            TextView countdownText = splashView.countdownTextView;
            if (countdownText != null) {
                countdownText.setText("跳过 " + Math.max(0, seconds));
            }
        }
        // Event 90 carries the resolved duration in milliseconds.
        HashMap<String, Object> countdownParams = AdEventParams.create(this, null);
        countdownParams.put("countdown_duration", countdownMillis);
        EventReporter.getInstance().report(90, countdownParams);
        // The first tick comes after at most one second, or sooner for a countdown shorter than
        // that.
        handler.postDelayed(countdownRunnable, Math.min(MIN_COUNTDOWN_MILLIS, countdownMillis));
    }

    private void stopCountdown() {
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * Each tick recomputes what is left from the end time, so late ticks do not drift. With 4000
     * ms left it shows 4 and waits 1000 ms; with 300 ms left it shows 1 and waits 300 ms; the next
     * tick sees 0 or less and closes by timeout.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            long leftMillis = countdownEndTimeMillis - SystemClock.uptimeMillis();
            if (splashView != null) {
                int seconds = toDisplaySeconds(leftMillis);
                TextView countdownText = splashView.countdownTextView;
                if (countdownText != null) {
                    countdownText.setText("跳过 " + Math.max(0, seconds));
                }
            }
            if (leftMillis <= 0) {
                closeByTimeOver();
                return;
            }
            handler.postDelayed(this, Math.min(MIN_COUNTDOWN_MILLIS, leftMillis));
        }
    };

    /**
     * Rounds up to whole seconds: 4001 ms gives 5, 4000 ms gives 4, and zero or negative input
     * gives 0.
     */
    private int toDisplaySeconds(long millis) {
        return Math.max((int) Math.ceil(Math.max(0L, millis) / 1000F), 0);
    }

    /**
     * The compareAndSet makes repeated calls no-ops; teardown runs before the superclass destroy.
     */
    @Override
    public void destroy() {
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        stopCountdown();
        removeSplashView();
        super.destroy();
    }

    /**
     * Remaining time and view duration are read before the countdown stops. Event 92 is reported,
     * then the listener gets onSkip, the view is removed and onClose follows. A second call, or a
     * call after another close path, does nothing.
     */
    public final void closeBySkip() {
        if (closed.compareAndSet(false, true)) {
            long remainingMillis = getLeftMillis();
            long duration = getViewDuration();
            HashMap<String, Object> skipParams = AdEventParams.create(this, null);
            long skipTime = System.currentTimeMillis();
            skipParams.put("click_area", "skip_button");
            skipParams.put("click_type", "skip");
            skipParams.put("skip_time", skipTime);
            skipParams.put("remaining_seconds", toDisplaySeconds(remainingMillis));
            skipParams.put("remaining_time", Math.max(0L, remainingMillis));
            skipParams.put("view_duration", Math.max(0L, duration));
            EventReporter.getInstance().report(92, skipParams);
            stopCountdown();
            getListener().onSkip(this);
            removeSplashView();
            getListener().onClose(this);
        }
    }

    /**
     * Reports event 93 with the view duration, then onAdTimeOver, then destroy. This path does not
     * call onClose.
     */
    private void closeByTimeOver() {
        if (closed.compareAndSet(false, true)) {
            long duration = getViewDuration();
            HashMap<String, Object> finishParams = AdEventParams.create(this, null);
            finishParams.put("close_reason", "countdown_finished");
            finishParams.put("view_duration", Math.max(0L, duration));
            EventReporter.getInstance().report(93, finishParams);
            stopCountdown();
            removeSplashView();
            getListener().onAdTimeOver(this);
            destroy();
        }
    }

    /**
     * Closes with onClose and no event of its own; the failure is already reported to the listener
     * by the caller.
     */
    private void closeByRenderFail() {
        if (closed.compareAndSet(false, true)) {
            stopCountdown();
            removeSplashView();
            getListener().onClose(this);
        }
    }

    /**
     * Safe to call repeatedly: it stops shake detection, forgets the recorded touch, releases the
     * player and Glide loads, and detaches the view. Nulling the fields afterwards lets pending
     * handler callbacks see that the ad is gone.
     */
    private void removeSplashView() {
        stopShakeDetection();
        clearNativeSplashClickView();
        // Read into a local so the field can be cleared at the end while this copy is still torn
        // down.
        SplashAdView splashAdView = splashView;
        if (splashAdView != null) {
            // Marked released before stop so the view can tell it is being torn down.
            splashAdView.released = true;
            splashAdView.stop();
            splashAdView.player.release(); // 释放播放器
            // 清除所有 ImageView 的 Glide 加载
            if (splashAdView.coverImageView != null) {
                try { com.bumptech.glide.Glide.with(splashAdView.coverImageView).clear(splashAdView.coverImageView); } catch (Exception ignored) {}
            }
            if (splashAdView.backgroundImageView != null) {
                try { com.bumptech.glide.Glide.with(splashAdView.backgroundImageView).clear(splashAdView.backgroundImageView); } catch (Exception ignored) {}
            }
            if (splashAdView.iconImageView != null) {
                try { com.bumptech.glide.Glide.with(splashAdView.iconImageView).clear(splashAdView.iconImageView); } catch (Exception ignored) {}
            }
            if (splashAdView.cardImageView != null) {
                try { com.bumptech.glide.Glide.with(splashAdView.cardImageView).clear(splashAdView.cardImageView); } catch (Exception ignored) {}
            }
            if (splashAdView.logoImageView != null) {
                try { com.bumptech.glide.Glide.with(splashAdView.logoImageView).clear(splashAdView.logoImageView); } catch (Exception ignored) {}
            }
            splashAdView.coverImageView = null;
            splashAdView.coverImageSource = null;
            splashAdView.iconImageView = null;
            splashAdView.iconImageSource = null;
            splashAdView.cardImageSource = null;
            splashAdView.secondaryClickView = null;
            splashAdView.primaryClickView = null;
            splashAdView.removeAllViews();
            // Detaches from whatever parent the view has now; the stored container is only a
            // fallback when the parent is not a ViewGroup.
            ViewParent splashParent = splashAdView.getParent();
            if (splashParent instanceof ViewGroup) {
                ((ViewGroup) splashParent).removeView(splashAdView);
            } else if (container != null) {
                container.removeView(splashAdView);
            }
        }
        splashView = null;
        container = null;
        activity = null;
    }

    /**
     * Clamped at zero; before any countdown starts the end time is 0, so this returns 0.
     */
    private long getLeftMillis() {
        return Math.max(0L, countdownEndTimeMillis - SystemClock.uptimeMillis());
    }

    public long getLeftMillisForTracking() {
        return getLeftMillis();
    }

    /**
     * Zero until notifySplashAdShow has stamped the show time.
     */
    private long getViewDuration() {
        return showTimeMillis > 0L ? System.currentTimeMillis() - showTimeMillis : 0L;
    }

    public long getViewDurationForTracking() {
        return getViewDuration();
    }

    public long getRenderDurationForTracking() {
        return Math.max(0L, renderDurationForTracking);
    }

    /**
     * Only the first failure sets the render duration; later failures leave it unchanged.
     */
    private void trackRenderFailOnce(int code, String message) {
        if (renderFailTracked.compareAndSet(false, true)) {
            renderDurationForTracking = renderStartTimeMillis > 0L
                    ? System.currentTimeMillis() - renderStartTimeMillis
                    : 0L;
        }
    }

    /**
     * Event 91 is reported at most once per ad, stamped with the wall-clock show time.
     */
    private void trackSkipShowOnce() {
        if (skipShowTracked.compareAndSet(false, true)) {
            HashMap<String, Object> skipShowParams = AdEventParams.create(this, null);
            skipShowParams.put("show_time", System.currentTimeMillis());
            EventReporter.getInstance().report(91, skipShowParams);
        }
    }

    private void trackAdShownOnce(View view) {
        if (shownTracked.compareAndSet(false, true)) {
            showTimeMillis = System.currentTimeMillis();
        }
    }

    /**
     * Saves what is left and cancels the pending tick; the label shows the frozen value. Calls
     * after close or destroy, or while already paused, are ignored.
     */
    public final void pauseCountdownForOverlay() {
        if (closed.get() || destroyed.get() || countdownPaused) {
            return;
        }

        pausedCountdownMillis = getLeftMillis();
        countdownPaused = true;
        stopCountdown();
        if (splashView != null) {
            int seconds = toDisplaySeconds(pausedCountdownMillis);
            TextView countdownText = splashView.countdownTextView;
            if (countdownText != null) {
                countdownText.setText("跳过 " + Math.max(0, seconds));
            }
        }
    }

    /**
     * Rebases the end time on now, e.g. 2300 ms saved gives an end 2300 ms ahead, a label of 3 and
     * the next tick after 1000 ms.
     */
    public final void resumeCountdownForOverlay() {
        if (closed.get() || destroyed.get() || !countdownPaused) {
            return;
        }

        long leftMillis = pausedCountdownMillis;
        countdownPaused = false;
        pausedCountdownMillis = 0L;
        // Nothing left means the countdown expired while paused, so the ad closes by timeout at
        // once.
        if (leftMillis <= 0L) {
            closeByTimeOver();
            return;
        }
        countdownEndTimeMillis = SystemClock.uptimeMillis() + leftMillis;
        if (splashView != null) {
            int seconds = toDisplaySeconds(leftMillis);
            TextView countdownText = splashView.countdownTextView;
            if (countdownText != null) {
                countdownText.setText("跳过 " + Math.max(0, seconds));
            }
        }
        handler.postDelayed(countdownRunnable, Math.min(MIN_COUNTDOWN_MILLIS, leftMillis));
    }

    /**
     * Runs only when the UI config exists and has shaking enabled; this ad receives the triggers.
     */
    private void startShakeDetection() {
        AdUiConfig uiConfig = getAdUIConfig();
        if (uiConfig != null && uiConfig.shakeEnabled) {
            ShakeDetector.getInstance().start(uiConfig, this);
        }
    }

    /**
     * The detector is a shared singleton; its stop is followed by clearing its handler references.
     */
    private void stopShakeDetection() {
        ShakeDetector shakeDetector = ShakeDetector.getInstance();
        shakeDetector.stop();
        shakeDetector.shakeClickHandler = null;
        shakeDetector.shakeDetector2 = null;
    }

    @Override
    public void onShakeTrigger(int triggerType, Object value) {
        long now = SystemClock.elapsedRealtime();

        // 防重复检查
        if (closed.get() || destroyed.get()) {
            return;
        }
        if (lastShakeClickTimeMillis > 0L && (now - lastShakeClickTimeMillis) <= SHAKE_CLICK_INTERVAL_MILLIS) {
            return;
        }
        lastShakeClickTimeMillis = now;

        // 构建摇晃事件参数
        HashMap<String, Object> shakeParams = AdEventParams.create(this, null);
        shakeParams.put("trigger_type", triggerType);

        String shakeType;
        // Trigger types 2 and 4 to 9 map to named kinds; any other value is reported as unknown.
        switch (triggerType) {
            case 2: shakeType = "shake"; break;
            case 4: shakeType = "x_degree"; break;
            case 5: shakeType = "y_degree"; break;
            case 6: shakeType = "z_degree"; break;
            case 7: shakeType = "x_speed"; break;
            case 8: shakeType = "y_speed"; break;
            case 9: shakeType = "z_speed"; break;
            default: shakeType = "unknown"; break;
        }
        shakeParams.put("shake_type", shakeType);
        if (value != null) {
            shakeParams.put("value", value);
        }
        // Event 94 carries the trigger type, its name and the value when it is not null.
        EventReporter.getInstance().report(94, shakeParams);

        // 将 UI 配置传给 ShakeClickHandler 和 ShakeDetector2
        AdUiConfig uiConfig = getAdUIConfig();
        if (uiConfig != null) {
            ShakeDetector shakeDetector = ShakeDetector.getInstance();
            ShakeClickHandler clickHandler = shakeDetector.shakeClickHandler;
            if (clickHandler != null) {
                clickHandler.applyConfig(uiConfig);
            }
            ShakeDetector2 detector2 = shakeDetector.shakeDetector2;
            if (detector2 != null) {
                detector2.applyConfig(uiConfig);
            }
        }
        // Detection stops so that one accepted shake leads to at most one click for this show.
        stopShakeDetection();

        // 通过 handler.post 调用点击方法
        handler.post(new Runnable() {
            @Override
            public void run() {
                final SplashAdView view = splashView;
                if (closed.get() || destroyed.get() || view == null) {
                    return;
                }
                // Any notifySplashAdClick reached through performClick skips its own tracking; the
                // finally block resets the flag even if a click handler throws.
                shakeClickInProgress = true;
                boolean clicked = false;
                try {
                    // 依次尝试点击可见的点击视图
                    if (view.primaryClickView != null && view.primaryClickView.isShown() && view.primaryClickView.performClick()) {
                        clicked = true;
                    } else if (view.secondaryClickView != null && view.secondaryClickView.isShown() && view.secondaryClickView.performClick()) {
                        clicked = true;
                    }
                } finally {
                    shakeClickInProgress = false;
                }
                // The click is reported once here, with the trigger type as its click type and the
                // raw trigger value.
                if (clicked) {
                    getListener().selfNativeClick(
                            DirichletNativeSplashInnerAd.this,
                            activity,
                            view,
                            null,
                            ClickTypeResolver.resolve(triggerType),
                            value
                    );
                }
            }
        });
    }

}
