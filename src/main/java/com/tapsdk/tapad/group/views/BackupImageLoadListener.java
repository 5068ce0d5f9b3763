/*
 * Glide request listener that reveals a splash image view when its image finishes loading or
 * fails, and on success fits the view to the image's proportions. Both callbacks first check the
 * splash view's destroyed flag, so a view torn down mid-load is left alone. Both return false, so
 * Glide still hands the result or failure to its own target.
 */
package com.tapsdk.tapad.group.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BackupImageLoadListener implements RequestListener {
    public final SplashAdView splashView;
    public final SplashAdView.AspectImageView target;

    public BackupImageLoadListener(SplashAdView splashView, SplashAdView.AspectImageView target) {
        this.splashView = splashView;
        this.target = target;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // On failure the view is still made visible, so whatever the target already shows appears
        // instead of staying hidden.
        if (!splashView.destroyed && this.target != null) {
            this.target.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        if (!splashView.destroyed && this.target != null) {
            if (drawable != null
                    && drawable.getIntrinsicWidth() > 0
                    && drawable.getIntrinsicHeight() > 0) {
                float ratio = (float) drawable.getIntrinsicWidth()
                        / (float) drawable.getIntrinsicHeight();
                // Width over height: a 1080x1920 image gives 0.5625. The stored ratio and the
                // layout request change only when the new ratio differs by at least 0.001, so a
                // near-equal ratio triggers no extra layout pass.
                if (ratio > 0f && !(Math.abs(this.target.aspectRatio - ratio) < 0.001f)) {
                    this.target.aspectRatio = ratio;
                    this.target.requestLayout();
                }
            }
            if (!splashView.destroyed) {
                this.target.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
