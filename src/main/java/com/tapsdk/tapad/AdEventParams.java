package com.tapsdk.tapad;

import android.view.View;

import com.tapsdk.tapad.group.ads.DirichletAd;

import java.util.HashMap;

/**
 * The values an ad's own events carry: the ad's request, code bit and network, and the size and
 * visibility of the views involved.
 */
public final class AdEventParams {
    public static HashMap<String, Object> create(DirichletAd<?, ?> ad, View view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_track_id", ad.getTrackId() == null ? "" : ad.getTrackId());
        params.put("ad_request_id", ad.getRequestId() == null ? "" : ad.getRequestId());
        params.put("ad_space_type", ad.getAdType().getName());
        if (ad.getConfig() != null) {
            params.put("ad_space_id", ad.getConfig().getSpaceConfig() != null ? ad.getConfig().getSpaceConfig().spaceId : 0L);
            params.put("ad_codebit_id", ad.getConfig().getNetworkSpaceId());
            params.put("ad_network_type", ad.getConfig().adNetworkType.getValue());
        }
        putViewInfo(view, "view", params);
        return params;
    }

    /** Adds name_width, name_height and name_shown for a view; nothing for none. */
    public static void putViewInfo(View view, String name, HashMap<String, Object> params) {
        if (view == null) {
            return;
        }
        params.put(name + "_width", view.getWidth());
        params.put(name + "_height", view.getHeight());
        params.put(name + "_shown", view.isShown());
    }

    /** Whether a view is one of a self-rendered ad's click areas (tagged "..._click"). */
    public static boolean isClickTrackable(View view) {
        return view != null && view.getTag() instanceof String && ((String) view.getTag()).endsWith("_click");
    }
}
