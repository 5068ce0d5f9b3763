/*
 * Icon view with a pie-shaped progress overlay that follows download callbacks. A download start
 * shows the overlay at zero. Progress updates move it, and a pause sets its paused flag and forces
 * a redraw. Completing or installing hides the overlay.
 */
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import resources.R;

public class DirichletInteractionIcon extends FrameLayout implements ViewDownloadListener {
    public AppCompatImageView iconImage;
    public PieProgressView progressView;

    public DirichletInteractionIcon(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public DirichletInteractionIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public DirichletInteractionIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public DirichletInteractionIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dirichlet_interaction_icon, this, true);

        iconImage = findViewById(R.id.dirichlet_ad_icon_img);
        progressView = findViewById(R.id.dirichlet_ad_icon_progress);
    }

    @Override
    public final void onDownloadStart() {
        progressView.setVisibility(View.VISIBLE);
        progressView.setProgress(0);
    }

    @Override
    public final void onDownloadPause() {
        // The flag is only set here, and compareAndSet leaves it unchanged if it is already true.
        // The invalidate call makes the pie redraw in its paused state.
        progressView.paused.compareAndSet(false, true);
        progressView.invalidate();
    }

    @Override
    public final void onDownloadComplete() {
        // GONE rather than INVISIBLE, so the overlay also stops taking layout space.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onProgress(int progress) {
        // Passes the value unchanged; its range and clamping are left to PieProgressView.
        progressView.setProgress(progress);
    }

    @Override
    public final void onInstalled() {
        progressView.setVisibility(View.GONE);
    }
}
