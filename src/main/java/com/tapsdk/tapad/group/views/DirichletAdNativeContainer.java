/*
 * Frame layout that hosts an ad's views and reports which registered click view each finger
 * release lands on. The registration calls store weak references to the click views, and
 * registerNativeFeedAd also starts an ExposureTracker on this container. dispatchTouchEvent
 * hit-tests each ACTION_UP against those views in screen coordinates and notifies both listener
 * kinds, but never consumes the event. initContainer moves user-added children into a supplied
 * inner container, which then becomes the only child here. release drops the tracker, references
 * and listeners, after which touches produce no callbacks until the next registration.
 */
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tapsdk.tapad.ExposureTracker;
import com.tapsdk.tapad.InvalidExposureReason;
import com.tapsdk.tapad.NativeAdData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class DirichletAdNativeContainer extends FrameLayout {
    /**
     * Inner container added by the last initContainer call; non-null means later calls are
     * re-renders that must move children out of it.
     */
    FrameLayout oldContainer = null;

    /**
     * Touch callback set by registerClickViewTouches; it is notified alongside, and independently
     * of, the container listener.
     */
    @Keep
    public interface OnClickViewTouchListener {
        void onClickViewTouched(View clickView, MotionEvent event);

        void onNonClickViewTouched(MotionEvent event);
    }

    /**
     * Listener passed to registerNativeFeedAd; it receives touch classifications here and is
     * wrapped for the exposure tracker.
     */
    @Keep
    public interface OnContainerListener {
        void onClickViewTouched(View clickView, MotionEvent event);

        void onExposure();

        void onInvalidExposure(InvalidExposureReason reason, Object detail);

        void onNonClickViewTouched(MotionEvent event);
    }

    /**
     * Tracker for the current feed ad; replaced, after releasing the old one, on each
     * registerNativeFeedAd call.
     */
    ExposureTracker exposureHandler;
    private List<WeakReference<View>> clickViewRefs; // 持有 clickView 的弱引用
    private OnContainerListener listener;
    private OnClickViewTouchListener clickViewTouchListener;

    public DirichletAdNativeContainer(@NonNull Context context) {
        super(context);
    }

    public DirichletAdNativeContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DirichletAdNativeContainer(@NonNull Context context,
                                      @Nullable AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DirichletAdNativeContainer(@NonNull Context context,
                                      @Nullable AttributeSet attrs,
                                      int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Hit-tests in raw screen coordinates: for a view located at (100, 200) and 300x80 in size,
     * the rectangle spans x 100 to 400 and y 200 to 280. A release at (250, 240) hits, while one
     * at x 400 misses because Rect.contains excludes the right and bottom edges. Views that have
     * been garbage-collected or are not VISIBLE are skipped, and the list is checked in
     * registration order.
     */
    @Nullable
    private View findTouchedClickView(float rawX, float rawY) {
        if (clickViewRefs == null) {
            return null;
        }
        Rect hitRect = new Rect();
        int[] loc = new int[2];
        for (WeakReference<View> ref : clickViewRefs) {
            View view = ref.get();
            if (view == null || view.getVisibility() != VISIBLE) {
                continue;
            }
            view.getLocationOnScreen(loc);
            hitRect.set(loc[0],
                        loc[1],
                        loc[0] + view.getWidth(),
                        loc[1] + view.getHeight());
            if (hitRect.contains((int) rawX, (int) rawY)) {
                // 只返回第一个命中的 clickView，一次点击只关联到命中的那个。
                return view;
            }
        }
        return null;
    }

    /**
     * Uses isViewInContainer for each entry, so a null entry in a non-empty list makes the result
     * false.
     */
    public boolean areAllClickViewsInContainer(@Nullable List<View> clickViews) {
        if (clickViews == null || clickViews.isEmpty()) {
            return true; // 如果clickViews为null或为空，返回true
        }

        for (View clickView : clickViews) {
            if (!isViewInContainer(clickView)) {
                return false; // 如果有任何一个clickView不在container中，返回false
            }
        }
        return true; // 所有检查的clickViews都在container中，返回true
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Callbacks need at least one listener and a non-empty click-view list; with an empty list
        // even non-click touches are not reported.
        if ((listener != null || clickViewTouchListener != null) && clickViewRefs != null && !clickViewRefs.isEmpty()) {
            // Only the finger release is classified, so one tap produces at most one callback to
            // each listener.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                float x = ev.getRawX();
                float y = ev.getRawY();
                View clickView = findTouchedClickView(x, y);
                if (clickView != null) {
                    if (listener != null) {
                        listener.onClickViewTouched(clickView, ev);
                    }
                    if (clickViewTouchListener != null) {
                        clickViewTouchListener.onClickViewTouched(clickView, ev);
                    }
                } else {
                    if (listener != null) {
                        listener.onNonClickViewTouched(ev);
                    }
                    if (clickViewTouchListener != null) {
                        clickViewTouchListener.onNonClickViewTouched(ev);
                    }
                }
            }
        }
        // The event always continues to the normal dispatch, so children still receive and handle
        // every touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Synchronized so that two overlapping calls cannot interleave their moves of children between
     * containers. newContainer must have no parent, because Android's addView throws
     * IllegalStateException for a view that already has one.
     */
    public synchronized void initContainer(@NonNull FrameLayout newContainer) {
        if (oldContainer != null) {
            // 这不是首次初始化容器，而是再次渲染布局时的复用
            // 需要先取出用户已添加的视图，避免被广告容器全部清除，直接从 oldContainer 中取出用户自建的布局，并添加到 newContainer。
            List<View> removals = new ArrayList<>();
            for (int i = 0; i < oldContainer.getChildCount(); i++) {
                View child = oldContainer.getChildAt(i);
                // Children whose class name starts with this package prefix stay in the old
                // container and are discarded with it; every other child counts as user-built and
                // moves.
                if (!child.getClass().getName().startsWith("com.qq.e")) {
                    removals.add(child);
                }
            }
            // Moving happens after the scan because removing children inside the indexed loop
            // would shift later children down and skip some.
            for (View view : removals) {
                oldContainer.removeView(view);
                newContainer.addView(view);
            }
        } else {
            // 首次初始化（oldContainer == null），从 DirichletAdNativeContainer 中取出用户自建的布局，并添加到 newContainer。
            while (getChildCount() > 0) {
                // Index 0 is taken each pass because removing a child shifts the rest down, so the
                // loop ends once every child has been moved.
                View child = getChildAt(0);
                removeView(child); // 从当前容器移除（清除布局间父子关系）
                newContainer.addView(child); // 添加到 newContainer
            }
        }

        // 将原有的视图清除，重新添加 newContainer
        removeAllViews(); // 清空容器内的所有子视图
        // On a re-render this leaves the previous inner container detached, and the new one fills
        // this container entirely.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        addView(newContainer, lp);
        oldContainer = newContainer;

        requestLayout();
    }

    public boolean isTouchOnClickView(float rawX, float rawY) {
        return findTouchedClickView(rawX, rawY) != null;
    }

    /**
     * Walks up the parent chain, so views nested at any depth count, and the container itself
     * counts as inside.
     */
    public boolean isViewInContainer(@Nullable View view) {
        if (view == null) {
            return false;
        }
        if (view == this) {
            return true;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Replaces the shared click-view list on every call, so whichever registration runs last
     * decides which views are hit-tested. Null entries are dropped, and the container listener and
     * exposure tracker are left unchanged.
     */
    public void registerClickViewTouches(List<View> clickViews, OnClickViewTouchListener listener) {
        clickViewRefs = new ArrayList<>();
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    clickViewRefs.add(new WeakReference<>(view));
                }
            }
        }
        this.clickViewTouchListener = listener;
    }

    /**
     * The previous tracker is released and its view reference cleared before the new one is built,
     * so only one tracker at a time is tied to this container. The click-view list is rebuilt just
     * as in registerClickViewTouches.
     */
    public void registerNativeFeedAd(List<View> clickViews, NativeAdData data, OnContainerListener listener) {
        if (exposureHandler != null) {
            exposureHandler.release();
            exposureHandler.viewRef.clear();
        }

        this.clickViewRefs = new ArrayList<>();
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    clickViewRefs.add(new WeakReference<>(view));
                }
            }
        }

        this.listener = listener;

        exposureHandler = new ExposureTracker(this, data, new ContainerListenerBridge(listener));
    }

    /**
     * Each field is checked for null first, so calling release twice or before any registration
     * does nothing harmful.
     */
    public void release() {
        if (exposureHandler != null) {
            exposureHandler.release();
            exposureHandler = null;
        }

        if (clickViewRefs != null) {
            clickViewRefs.clear();
            clickViewRefs = null;
        }

        listener = null;
        clickViewTouchListener = null;
    }
}
