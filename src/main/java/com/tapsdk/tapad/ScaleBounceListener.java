/*
 * Drives a pulse on a PulseFrameLayout from a float ValueAnimator; this assumes the animated value
 * runs from 0 to 1. The first 45% swells the scale from 1 to 1.075, raises the inner glow alpha
 * from 0.52 to 0.82 and raises its blur from 8 to 20. The remaining 55% returns the scale to 1,
 * lowers the alpha to 0.62 and lowers the blur to 12. The outer glow stays fixed.
 */
package com.tapsdk.tapad;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

public final class ScaleBounceListener implements ValueAnimator.AnimatorUpdateListener {
    public final PulseFrameLayout view;

    public ScaleBounceListener(PulseFrameLayout pulseFrameLayout) {
        this.view = pulseFrameLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Maps progress into 0..1 within its phase. For example, 0.225 maps to 0.5 in the swell
        // phase, and 0.725 maps to 0.275 / 0.55 = 0.5 in the return phase.
        float interpolation = this.view.swellInterpolator.getInterpolation(progress <= 0.45f ? progress / 0.45f : (progress - 0.45f) / 0.55f);
        float lerp = progress <= 0.45f ? PulseFrameLayout.lerp(1.0f, 1.075f, interpolation) : PulseFrameLayout.lerp(1.075f, 1.0f, interpolation);

        this.view.setScaleX(lerp);
        this.view.setScaleY(lerp);

        PulseFrameLayout.GlowView glowView = this.view.glowView;
        TimeInterpolator timeInterpolator = this.view.swellInterpolator;
        float blurEnd = 20.0f;
        float blurStart = 8.0f;
        if (progress <= 0.45f) {
            // Recomputes the same phase interpolation as above and then picks the glow alpha and
            // blur range for the phase.
            interpolation = timeInterpolator.getInterpolation(progress / 0.45f);
            glowView.innerAlpha = PulseFrameLayout.lerp(0.52f, 0.82f, interpolation);
            blurStart = 8.0f;
            blurEnd = 20.0f;
        } else {
            interpolation = timeInterpolator.getInterpolation((progress - 0.45f) / 0.55f);
            glowView.innerAlpha = PulseFrameLayout.lerp(0.82f, 0.62f, interpolation);
            blurStart = 20.0f;
            blurEnd = 12.0f;
        }
        glowView.innerBlur = PulseFrameLayout.lerp(blurStart, blurEnd, interpolation);
        // The outer glow values are reset on every frame; invalidate makes the glow view redraw
        // with the new fields.
        glowView.outerAlpha = 0.26f;
        glowView.outerBlur = 24.0f;
        glowView.invalidate();
    }
}
