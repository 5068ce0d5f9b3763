package com.reyun.solar.engine.infos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in (SolarEngine SDK, not served): what the event models share, the event as the SDK
 * reports it: its name and its properties, the preset ones (given as name, value pairs) over the
 * custom ones.
 */
public abstract class SEEventModel {
    public final JSONObject event = new JSONObject();

    SEEventModel(String name, JSONObject custom, Object... preset) throws JSONException {
        JSONObject properties = new JSONObject(custom == null ? "{}" : custom.toString());
        for (int i = 0; i < preset.length; i += 2) {
            properties.put((String) preset[i], preset[i + 1]);
        }
        event.put("_event_name", name).put("_properties", properties);
    }
}
