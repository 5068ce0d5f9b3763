package com.tapsdk.tapad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Restores the view's scale once the animation ends and resumes breathing when enabled.
 */
public final class ScaleAnimatorListener extends AnimatorListenerAdapter {

    public final PulseFrameLayout view;

    public ScaleAnimatorListener(final PulseFrameLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.releaseAnimator = null;
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        if (view.contentView.breathingEnabled) {
            view.startBreathing();
        }
    }
}
