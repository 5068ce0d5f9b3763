package com.tapsdk.tapad.group.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tapsdk.tapad.InvalidExposureReason;
import com.tapsdk.tapad.NativeAdData;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A native-ad container reports an exposure once at least half of it is on screen; released
 * while less is visible, it reports why the exposure was invalid.
 */
@RunWith(RobolectricTestRunner.class)
public class ExposureTrackerTest {
    @Test
    public void reportsTheExposureOfAVisibleContainer() throws Exception {
        Listener listener = new Listener();
        DirichletAdNativeContainer container = show(FrameLayout.LayoutParams.MATCH_PARENT, listener);

        listener.exposed.get(10, TimeUnit.SECONDS);
        container.release();
        assertTrue(!listener.invalid.isDone());
    }

    @Test
    public void reportsWhyAMostlyHiddenContainerWasNotExposed() throws Exception {
        Listener listener = new Listener();
        DirichletAdNativeContainer container = show(10_000, listener);
        long deadline = System.currentTimeMillis() + 10_000;
        while (container.exposureHandler.pendingExposure == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }

        container.release();

        assertEquals(InvalidExposureReason.AREA_TOO_SMALL, listener.invalid.get(1, TimeUnit.SECONDS));
        assertTrue(!listener.exposed.isDone());
    }

    private static DirichletAdNativeContainer show(int height, Listener listener) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DirichletAdNativeContainer container = new DirichletAdNativeContainer(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        container.registerNativeFeedAd(null, new NativeAdData(), listener);
        container.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    private static final class Listener implements DirichletAdNativeContainer.OnContainerListener {
        final CompletableFuture<Boolean> exposed = new CompletableFuture<>();
        final CompletableFuture<InvalidExposureReason> invalid = new CompletableFuture<>();

        @Override
        public void onExposure() {
            exposed.complete(true);
        }

        @Override
        public void onInvalidExposure(InvalidExposureReason reason, Object detail) {
            invalid.complete(reason);
        }

        @Override
        public void onClickViewTouched(View clickView, MotionEvent event) {
        }

        @Override
        public void onNonClickViewTouched(MotionEvent event) {
        }
    }
}
