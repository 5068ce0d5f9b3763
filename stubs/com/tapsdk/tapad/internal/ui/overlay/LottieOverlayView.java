/* Stand-in for the TapAd SDK (not served): the view of an ad's animated overlay. */
package com.tapsdk.tapad.internal.ui.overlay;

import android.content.Context;
import android.view.View;

public class LottieOverlayView extends View {
    public enum Status {
    }

    public interface InteractionCallback {
        void onStatusChanged(Status status);

        boolean canTrigger();

        void onTriggered();
    }

    public LottieOverlayView(Context context) {
        super(context);
    }

    public void release() {
        clearAnimation();
    }
}
