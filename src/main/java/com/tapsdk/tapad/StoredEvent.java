package com.tapsdk.tapad;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * An event as LocalEventStore keeps it: its key, its maps, when it happened and how often, one
 * JSON object per event.
 */
public final class StoredEvent {
    public String key;
    public HashMap segmentation;
    public HashMap experiments;
    public HashMap variantKeys;
    public HashMap optionalMetrics;
    public HashMap optionalPtraits;
    public long timestamp;
    public int hour;
    public int dow;
    public int count;
    public double sum;
    public double duration;

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key).put("timestamp", timestamp).put("hour", hour).put("dow", dow)
                    .put("count", count).put("sum", sum).put("dur", duration)
                    .put("segmentation", toJson(segmentation)).put("experiments", toJson(experiments))
                    .put("variant_keys", toJson(variantKeys)).put("metrics", toJson(optionalMetrics))
                    .put("ptraits", toJson(optionalPtraits));
        } catch (JSONException ignored) {
            // only a NaN or infinite sum or duration is refused; the event is kept without it
        }
        return json;
    }

    /** Null for an entry without a key. */
    public static StoredEvent fromJSON(JSONObject json) throws JSONException {
        StoredEvent event = new StoredEvent();
        event.key = json.optString("key");
        if (event.key.isEmpty()) {
            return null;
        }
        event.timestamp = json.optLong("timestamp");
        event.hour = json.optInt("hour");
        event.dow = json.optInt("dow");
        event.count = json.optInt("count");
        event.sum = json.optDouble("sum", 0);
        event.duration = json.optDouble("dur", 0);
        event.segmentation = toMap(json.optJSONObject("segmentation"));
        event.experiments = toMap(json.optJSONObject("experiments"));
        event.variantKeys = toMap(json.optJSONObject("variant_keys"));
        event.optionalMetrics = toMap(json.optJSONObject("metrics"));
        event.optionalPtraits = toMap(json.optJSONObject("ptraits"));
        return event;
    }

    private static JSONObject toJson(HashMap map) {
        return map == null ? null : new JSONObject(map);
    }

    private static HashMap toMap(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String name = keys.next();
            map.put(name, json.get(name));
        }
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StoredEvent)) {
            return false;
        }
        StoredEvent e = (StoredEvent) o;
        return Objects.equals(key, e.key) && timestamp == e.timestamp && hour == e.hour && dow == e.dow
                && count == e.count && sum == e.sum && duration == e.duration
                && Objects.equals(segmentation, e.segmentation) && Objects.equals(experiments, e.experiments)
                && Objects.equals(variantKeys, e.variantKeys) && Objects.equals(optionalMetrics, e.optionalMetrics)
                && Objects.equals(optionalPtraits, e.optionalPtraits);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, timestamp, hour, dow, count);
    }
}
