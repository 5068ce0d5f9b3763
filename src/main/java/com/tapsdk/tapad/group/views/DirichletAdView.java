package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.AdUiConfig;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.utils.UIUtils;

/**
 * The SDK's frame around an ad network's view: the app places this view, whatever network
 * filled the ad.
 */
public class DirichletAdView extends FrameLayout {
    public DirichletAdView(Context context) {
        super(context);
    }

    public void setAdContent(View content, String kind, AdNetworkType networkType) {
        place(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * With the size in dp the request accepts; a negative size wraps the content.
     */
    public void setAdContent(View content, String kind, AdNetworkType networkType, int widthDp, int heightDp) {
        place(content, widthDp < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : UIUtils.dp2px(getContext(), widthDp),
                heightDp < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : UIUtils.dp2px(getContext(), heightDp));
    }

    public void setAdContent(View content, String kind, AdUiConfig contentConfig) {
        place(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void place(View content, int width, int height) {
        removeAllViews();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(width, height));
    }

    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
