/*
 * Stand-in for the TapAd SDK (not served): the view of an ad's app icon, and its listener's type.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.widget.ImageView;

public class TapAdAppIconView extends ImageView {
    public interface OnIconActionListener {
        void onIconClick();

        void onStateChange();

        void onRefresh();
    }

    public TapAdAppIconView(Context context) {
        super(context);
    }
}
