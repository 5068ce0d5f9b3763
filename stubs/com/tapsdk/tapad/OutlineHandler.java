/* Stand-in for the TapAd SDK (not served): what keeps a view's outline up to date. */
package com.tapsdk.tapad;

import android.view.View;

public interface OutlineHandler {
    void refreshOutline(View view);
}
