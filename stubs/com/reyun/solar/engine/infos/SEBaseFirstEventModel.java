package com.reyun.solar.engine.infos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in (SolarEngine SDK, not served): an event that counts only the first time its check id
 * (by default its name) is seen.
 */
public abstract class SEBaseFirstEventModel extends SEEventModel {
    SEBaseFirstEventModel() throws JSONException {
        super("", null);
    }

    public void setCheckId(String checkId) throws JSONException {
        event.getJSONObject("_properties").put("_first_check_id", checkId);
    }

    public void setEventName(String eventName) throws JSONException {
        event.put("_event_name", eventName);
    }

    public void setCustomProperties(JSONObject customProperties) throws JSONException {
        JSONObject properties = event.getJSONObject("_properties");
        for (java.util.Iterator<String> keys = customProperties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            properties.put(key, customProperties.get(key));
        }
    }
}
