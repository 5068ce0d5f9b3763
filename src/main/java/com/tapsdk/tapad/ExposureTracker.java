/*
 * Watches one view and reports a valid exposure once at least half of its area is on screen, or an
 * invalid exposure with the last measures if it is released first. While the view is attached,
 * layout and scroll callbacks queue checks on a single background thread. A check that falls short
 * queues another after CHECK_INTERVAL_MILLIS. The view is held weakly, and methods touching shared
 * state synchronize on the tracker. release runs on success or detach: it shuts the thread down,
 * removes the listeners and marks the tracker done.
 */
package com.tapsdk.tapad;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.group.views.ContainerListenerBridge;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExposureTracker implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener {
    /**
     * Delay of the checks after the first layout, and between checks while the view is only
     * partly visible.
     */
    public static final long CHECK_INTERVAL_MILLIS = 500;

    /**
     * Cast to ContainerListenerBridge when used; its listener receives onExposure or
     * onInvalidExposure.
     */
    public final ExposureCallback callback;
    public int exposureWidth = 0;
    public int exposureArea = 0;
    public ThreadPoolExecutor executor;
    /**
     * Reason and measures of the latest failed check, which release reports unless a later check
     * succeeds and clears them.
     */
    public Pair<InvalidExposureReason, Object> pendingExposure;
    /**
     * Holds at most three waiting checks; the check that is running is not in it.
     */
    public ArrayBlockingQueue<Runnable> taskQueue;
    public final WeakReference<View> viewRef;

    public interface ExposureCallback {
    }

    // volatile: the check task reads them on the executor thread
    public volatile boolean attached = false;
    public volatile boolean ready = false;
    public volatile boolean exposureDone = false;
    public boolean layoutListenerAdded = false;
    public boolean scrollListenerAdded = false;

    public final class ExposureCheckTask implements Runnable {
        public final long delayMillis;

        public ExposureCheckTask(long delayMillis) {
            this.delayMillis = delayMillis;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                // The delay sleeps on the check thread before the tracker's lock is taken, so UI
                // callbacks are not blocked meanwhile.
                Thread.sleep(this.delayMillis);
                if (ExposureTracker.this.ready) {
                    Rect rect = new Rect();
                    ExposureTracker exposureTracker = ExposureTracker.this;
                    if (!exposureTracker.exposureDone) {
                        ExposureTracker.checkExposure(exposureTracker, rect);
                    }
                }
            } catch (Exception e) {
                DirichletADLogger.e("Exposure validation task failed", e);
            }
        }
    }

    public ExposureTracker(@NonNull View view, @NonNull NativeAdData nativeAdData, @NonNull ContainerListenerBridge exposureCallback) {
        this.taskQueue = new ArrayBlockingQueue(3);
        this.viewRef = new WeakReference<>(view);
        this.callback = exposureCallback;
        try {
            view.addOnAttachStateChangeListener(this);
            // The current state is read here because the attach callback does not fire for a view
            // that is already attached, and refresh does nothing while this is false.
            this.attached = view.isAttachedToWindow();
            refresh();
        } catch (Exception e) {
            DirichletADLogger.e("Failed to initialize exposure handler", e);
        }
    }

    /**
     * Once attached, adds the layout and scroll listeners once and starts the single check
     * thread, which takes its tasks from taskQueue. A finished tracker stays finished.
     */
    public final synchronized void refresh() {
        View view = viewRef.get();
        if (view == null || !attached || exposureDone) {
            return;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (!layoutListenerAdded) {
            viewTreeObserver.addOnGlobalLayoutListener(this);
            layoutListenerAdded = true;
        }
        if (!scrollListenerAdded) {
            viewTreeObserver.addOnScrollChangedListener(this);
            scrollListenerAdded = true;
        }
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, taskQueue, new NamedThreadFactory("dirichlet_exposure"));
        }
    }

    public final synchronized boolean checkVisibility() {
        View view = viewRef.get();

        if (view == null) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        HashMap<String, String> props = new HashMap<>();
        // Valid once at least half of the view's area is on screen, which clears an earlier
        // reason. Otherwise the measures are kept as the reason a release reports.
        int viewArea = view.getWidth() * view.getHeight();
        // A 200x100 view (area 20000) passes with 200x50 visible (10000 * 2 = 20000) and fails
        // with 200x49 visible (9800 * 2 = 19600). A zero-area view never passes. The 2L makes the
        // doubled area a long.
        if (viewArea > 0 && exposureArea * 2L >= viewArea) {
            pendingExposure = null;
            return true;
        }
        props.put("exposure_area", String.valueOf(exposureArea));
        props.put("exposure_width", String.valueOf(exposureWidth));
        props.put("view_area", String.valueOf(viewArea));
        props.put("check_time", String.valueOf(currentTime));
        pendingExposure = new Pair<>(InvalidExposureReason.AREA_TOO_SMALL, props);
        return false;
    }

    public final synchronized void release() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }

        // Only a tracker that never succeeded and has a recorded failure reports an invalid
        // exposure. One released before any check finished reports nothing.
        if (!exposureDone && pendingExposure != null) {
            ((ContainerListenerBridge) callback).listener.onInvalidExposure(pendingExposure.first, pendingExposure.second);
        }

        View view = viewRef.get();

        if (view != null) {
            try {
                view.removeOnAttachStateChangeListener(this);
            } catch (Exception e) {
                DirichletADLogger.e("Failed to remove attach state listener", e);
            }

            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // A dead observer cannot remove listeners, so in that case the flags stay set.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                if (layoutListenerAdded) {
                    try {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                        layoutListenerAdded = false;
                    } catch (Exception e2) {
                        DirichletADLogger.e("Failed to remove layout listener", e2);
                    }
                }

                if (scrollListenerAdded) {
                    try {
                        viewTreeObserver.removeOnScrollChangedListener(this);
                        scrollListenerAdded = false;
                    } catch (Exception e3) {
                        DirichletADLogger.e("Failed to remove scroll listener", e3);
                    }
                }
            }
        }

        // Marks the tracker finished, so later events, checks and releases do nothing more.
        exposureDone = true;
    }

    @Override
    public final void onGlobalLayout() {
        if (exposureDone) {
            return;
        }

        // ready is set before scheduling, because scheduleExposureCheck refuses to queue while it
        // is false.
        if (!ready) {
            ready = true;
            scheduleExposureCheck(CHECK_INTERVAL_MILLIS);
        } else if (ready && !exposureDone) {
            scheduleExposureCheck(0);
        }
    }

    @Override
    public final void onScrollChanged() {
        if (exposureDone) {
            return;
        }

        // Handled the same way as onGlobalLayout, so scrolling and layout feed one check queue.
        if (!ready) {
            ready = true;
            scheduleExposureCheck(CHECK_INTERVAL_MILLIS);
        } else if (ready && !exposureDone) {
            scheduleExposureCheck(0);
        }
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.attached = true;
        refresh();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        attached = false;
        // A detach ends tracking for good: release marks the tracker done, so a view attached
        // again later is not tracked anew.
        release();
    }

    public final synchronized void scheduleExposureCheck(long delayMillis) {
        // If a check is already waiting, this call does nothing, so a burst of scroll events
        // leaves at most one waiting check beside the running one.
        if (!taskQueue.isEmpty()) {
            return;
        }

        try {
            if (!exposureDone && this.attached && ready) {
                View view = viewRef.get();

                if (view != null) {
                    executor.execute(new ExposureCheckTask(delayMillis));
                }
            }
        } catch (Exception e) {
            DirichletADLogger.e("Failed to submit exposure task", e);
        }
    }

    public static void checkExposure(ExposureTracker handler, Rect visibleRect) {
        synchronized (handler) {
            View view = handler.viewRef.get();

            if (view != null && handler.attached) {
                // A view with no visible part ends the check without queueing another, so a later
                // layout or scroll must start checks again.
                if (!view.getGlobalVisibleRect(visibleRect)) {
                    return;
                }

                Rect viewportRect = new Rect();
                // If the screen rectangle cannot be read, the visible rectangle is used as is.
                // Otherwise it is clipped to the screen, and if there is no overlap the check ends
                // without queueing another.
                if (!ScreenUtils.getScreenRect(view.getContext(), viewportRect) || visibleRect.intersect(viewportRect)) {
                    handler.exposureArea = visibleRect.width() * visibleRect.height();
                    handler.exposureWidth = visibleRect.width();

                    if (!handler.checkVisibility()) {
                        handler.scheduleExposureCheck(CHECK_INTERVAL_MILLIS);
                    } else {
                        if (handler.callback != null) {
                            ((ContainerListenerBridge) handler.callback).listener.onExposure();
                        }

                        // pendingExposure was just cleared by the successful check, so this
                        // release reports no invalid exposure.
                        handler.release();
                    }
                }
            }
        }
    }
}
