/*
 * Call-to-action view with a title, a shake-prompt text and a shadow that pulses while the view is
 * attached to a window. Attaching builds and starts a fresh pulse animator, and detaching cancels
 * it. The download callbacks hide the view while a download runs, then show it again and switch
 * the labels to install, and later to open. The shake text is always the shake prompt string
 * followed by the current button label.
 */
package com.tapsdk.tapad.group.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public class DirichletInteractionView extends LinearLayout implements ViewDownloadListener {
    /**
     * Created with the view and cancelled on every detach.
     */
    public final AnimatorSet animatorSet = new AnimatorSet();
    public TextView titleText;
    public TextView shakeText;
    public View shadowView;
    /** The shadow pulse of the current attachment; detaching cancels it. */
    public ObjectAnimator shadowAnim;

    public DirichletInteractionView(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public DirichletInteractionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public DirichletInteractionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public DirichletInteractionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dirichlet_interaction_view, this, true);

        titleText = findViewById(R.id.dirichlet_interaction_txt);
        shakeText = findViewById(R.id.dirichlet_interaction_shake_txt);
        shadowView = findViewById(R.id.dirichlet_interaction_shadow);
    }

    /**
     * Each attach builds a new animator: a 3000 ms linear fade of alpha from 0 to 1 and back to 0.
     * When it ends, a restart is posted 150 ms later, so the pulse repeats with a short gap for as
     * long as the view stays attached.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        shadowAnim = ObjectAnimator.ofFloat(shadowView, "alpha", 0f, 1f, 0f);
        shadowAnim.setDuration(3000);
        shadowAnim.setInterpolator(new LinearInterpolator());
        shadowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shadowView.postDelayed(animation::start, 150);
            }
        });
        shadowAnim.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // The listeners are removed before cancel because cancelling an animator also calls
        // onAnimationEnd.
        if (shadowAnim != null) {
            // Without its listener the pulse posts no further restart.
            shadowAnim.removeAllListeners();
            shadowAnim.cancel();
        }
    }

    @Override
    public final void onDownloadStart() {
        // Hides the whole view, buttons included, for the length of the download; nothing here
        // reveals it until onDownloadComplete.
        setVisibility(GONE);
    }

    @Override
    public final void onDownloadPause() {

    }

    @Override
    public final void onDownloadComplete() {
        // This call undoes the hiding done in onDownloadStart, and the labels switch to the
        // install prompt.
        setVisibility(VISIBLE);

        titleText.setText(R.string.dirichlet_btn_install_txt);
        shakeText.setText(getContext().getString(R.string.dirichlet_shake_txt) + getContext().getString(R.string.dirichlet_btn_install_txt));
    }

    @Override
    public final void onProgress(int progress) {

    }

    @Override
    public final void onInstalled() {
        // Visibility is left as it is; only the labels change, to the open prompt.
        titleText.setText(R.string.dirichlet_btn_open_txt);
        shakeText.setText(getContext().getString(R.string.dirichlet_shake_txt) + getContext().getString(R.string.dirichlet_btn_open_txt));
    }

    /**
     * Looked up by id on each call rather than cached.
     */
    public View getClickView() {
        return findViewById(R.id.dirichlet_interaction_btn);
    }

    /**
     * The shake text is the shake prompt string followed by the same text given for the title.
     */
    public void setInteractionText(String text) {
        titleText.setText(text);
        shakeText.setText(getContext().getString(R.string.dirichlet_shake_txt) + text);
    }
}
