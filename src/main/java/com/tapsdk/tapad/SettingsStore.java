package com.tapsdk.tapad;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the media settings, a JSON array of {"name", "value"} objects.
 */
public final class SettingsStore {
    /**
     * The value of personal_ads_type, or null when the text is absent, not such an array or
     * has no such entry.
     */
    public static String get(String settingsJsonArray) {
        try {
            JSONArray array = new JSONArray(settingsJsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry != null && "personal_ads_type".equals(entry.optString("name"))) {
                    return entry.optString("value", null);
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
