package com.reyun.solar.engine.infos;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in (SolarEngine SDK, not served): the app register event. */
public class SERegisterEventModel extends SEEventModel {
    public SERegisterEventModel(String registerType, String status, JSONObject customProperties) throws JSONException {
        super("_appReg", customProperties, "_reg_type", registerType, "_status", status);
    }
}
