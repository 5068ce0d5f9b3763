package com.reyun.solar.engine.infos;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in (SolarEngine SDK, not served): a custom event with its preset and custom properties. */
public class SECustomEventModel extends SEEventModel {
    public SECustomEventModel(String eventName, JSONObject presetProperties, JSONObject customProperties) throws JSONException {
        super(eventName, customProperties, "_preset", presetProperties);
    }
}
