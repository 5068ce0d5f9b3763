package com.tapsdk.tapad.lib_csjadapter.utils;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Utils {
    /**
     * The CSJ app id of an earlier start of CSJ outside the mediation; this app has none.
     */
    public static String getAppId() {
        return "";
    }

    /**
     * The ad's bidding price from its extra info ("price"), 0 when it has none.
     */
    public static long getCSJPrice(TTClientBidding ad) {
        Map<String, Object> info = ad == null ? null : ad.getMediaExtraInfo();
        Object price = info == null ? null : info.get("price");
        return price instanceof Number ? ((Number) price).longValue() : 0L;
    }

    /** A native ad's images. */
    public static List<ImageInfo> getImageInfoList(TTNativeAd ad) {
        List<ImageInfo> images = new ArrayList<>();
        if (ad != null && ad.getImageList() != null) {
            for (TTImage image : ad.getImageList()) {
                ImageInfo info = new ImageInfo();
                info.imageUrl = image.getImageUrl();
                info.width = image.getWidth();
                info.height = image.getHeight();
                images.add(info);
            }
        }
        return images;
    }

    /** A native ad's app details, null for an ad that has none. */
    public static ComplianceInfo getComplianceInfo(TTNativeAd ad) {
        com.bytedance.sdk.openadsdk.ComplianceInfo info = ad == null ? null : ad.getComplianceInfo();
        if (info == null) {
            return null;
        }
        return new ComplianceInfo() {
            @Override
            public String getAdLogIconUrl() {
                return "";
            }

            @Override
            public String getAppName() {
                return info.getAppName();
            }

            @Override
            public String getAppVersion() {
                return info.getAppVersion();
            }

            @Override
            public String getDeveloperName() {
                return info.getDeveloperName();
            }

            @Override
            public String getFunctionDescUrl() {
                return info.getFunctionDescUrl();
            }

            @Override
            public String getPermissionUrl() {
                return info.getPermissionUrl();
            }

            @Override
            public String getPrivacyUrl() {
                return info.getPrivacyUrl();
            }
        };
    }
}
