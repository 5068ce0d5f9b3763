package com.tapsdk.tapad;

/**
 * The personal_ads_type setting: "0" turns personalised ads off; any other value, or none,
 * leaves them on.
 */
public final class PersonalAdsType {
    public static boolean isAllowed(String personalAdsType) {
        return !"0".equals(personalAdsType);
    }
}
