/*
 * Gives a view an outline that is a rounded rectangle spanning the view's current width and height
 * with a fixed corner radius, and optionally clips drawing to it. applyRoundClip installs the
 * provider and the clip flag, refreshOutline makes the view query the outline again after a size
 * change, and clearClip returns to the background's outline with clipping off.
 */
package com.tapsdk.tapad;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Applies rounded outline clipping to a view.
 */
public final class OutlineClipper implements OutlineHandler {

    public final float radius;
    public final boolean clipToOutline;

    public OutlineClipper(float radius, boolean clipToOutline) {
        this.radius = radius;
        this.clipToOutline = clipToOutline;
    }

    @Override
    public final void refreshOutline(View view) {
        view.invalidateOutline();
    }

    public final void applyRoundClip(View view) {
        view.setOutlineProvider(new RoundRectOutlineProvider(radius));
        view.setClipToOutline(clipToOutline);
    }

    public final void clearClip(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        view.setClipToOutline(false);
    }

    public static final class RoundRectOutlineProvider extends ViewOutlineProvider {
        public final float radius;

        public RoundRectOutlineProvider(float radius) {
            this.radius = radius;
        }

        @Override
        public final void getOutline(View view, Outline outline) {
            // Size is read on every query, so one provider follows resizes.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
