/*
 * Stand-in for the TapAd SDK (not served): an ad as the TapAd server describes it, with the fields
 * that the SDK's splash, APK dialog and overlay parts read.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdInfo {
    public String trackId;
    /** Seconds since the epoch. */
    public long expireTime;
    public long bidPrice;
    public Map<String, Object> mediaExtraInfoMap = new HashMap<>();
    public RenderStyles renderStyles = new RenderStyles();
    public AppInfo appInfo;
    public BtnInteractionInfo btnInteractionInfo;
    public TrackBackData trackBackData;
    public List<String> reminderActivationMonitorUrls = new ArrayList<>();
    public int showApkOpenDialog;
    public JSONObject lottieOverlayJson;

    public int getShowApkOpenDialog() {
        return showApkOpenDialog;
    }

    public JSONObject getLottieOverlayJson() {
        return lottieOverlayJson;
    }

    public static class RenderStyles {
        /** 1: a template splash, else the standard one. */
        public int type;
    }

    public static class AppInfo {
        public String packageName;
        public String appName;
    }

    public static class BtnInteractionInfo {
        /** 1: the ad's app is downloaded and installed. */
        public int interactionType;
    }
}
