package com.reyun.solar.engine.infos;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in (SolarEngine SDK, not served): the app login event. */
public class SELoginEventModel extends SEEventModel {
    public SELoginEventModel(String loginType, String status, JSONObject customProperties) throws JSONException {
        super("_appLogin", customProperties, "_login_type", loginType, "_status", status);
    }
}
