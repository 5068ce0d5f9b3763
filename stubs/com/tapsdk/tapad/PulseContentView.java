/*
 * Stand-in for the TapAd SDK (not served): the content of a PulseFrameLayout, a label with the
 * progress it was last given, sized to its text. It breathes while active.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class PulseContentView extends TextView {
    public final String style;
    public boolean active;
    public boolean breathingEnabled;

    public PulseContentView(Activity context, String style) {
        super(context);
        this.style = style;
    }

    public void update(float progress, int state, boolean active) {
        this.active = active;
        breathingEnabled = active;
        setText(Math.round(progress * 100) + "%");
    }

    public int getContentWidth() {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getMeasuredWidth();
    }

    public int getContentHeight() {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getMeasuredHeight();
    }
}
