/*
 * Tints everything drawn with one color while keeping each pixel's alpha, since SRC_ATOP keeps the
 * destination's alpha.
 */
package com.tapsdk.tapad;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

/**
 * Color filter that tints with {@link PorterDuff.Mode#SRC_ATOP}.
 */
public final class TintColorFilter extends PorterDuffColorFilter {

    public TintColorFilter(@ColorInt int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }

}
