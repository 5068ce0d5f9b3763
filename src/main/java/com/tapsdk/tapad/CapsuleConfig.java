package com.tapsdk.tapad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Settings of the reward capsule: a countdown the SDK runs beside a network's reward video that
 * grants the reward itself when it runs out. Off unless a payload turns it on.
 */
public final class CapsuleConfig {
    public final boolean enabled;
    public final double countdownSeconds;
    public final String variant;
    public final Set<String> adnAllowlist;

    public CapsuleConfig(boolean enabled, double countdownSeconds, String variant, Set<String> adnAllowlist) {
        this.enabled = enabled;
        this.countdownSeconds = countdownSeconds;
        this.variant = variant;
        this.adnAllowlist = adnAllowlist;
    }

    public static CapsuleConfig defaultConfig() {
        Set<String> allowlist = new HashSet<>();
        allowlist.add("CSJ");
        allowlist.add("GDT");
        return new CapsuleConfig(false, 30.0, "A", allowlist);
    }

    /**
     * The payload object, or null for a missing, empty or non-object text.
     */
    public static JSONObject parsePayload(String json) {
        return toJsonObject(json);
    }

    public static JSONObject toJsonObject(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String && ((String) value).trim().startsWith("{")) {
            try {
                return new JSONObject((String) value);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * true, "true" (any case), "1" and non-zero numbers are true.
     */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        String text = value == null ? "" : value.toString().trim();
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    /**
     * The upper-cased names of a JSON array or a comma-separated text.
     */
    public static Set<String> parseStringSet(Object value) {
        Set<String> result = new HashSet<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                result.add(array.optString(i).trim().toUpperCase(Locale.US));
            }
        } else if (value != null) {
            for (String part : value.toString().split(",")) {
                result.add(part.trim().toUpperCase(Locale.US));
            }
        }
        result.remove("");
        return result;
    }
}
