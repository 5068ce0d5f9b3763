package com.reyun.solar.engine.infos;

import org.json.JSONException;

/** Stand-in (SolarEngine SDK, not served): a custom first-time event. */
public class SECustomFirstEventModel extends SEBaseFirstEventModel {
    public SECustomFirstEventModel() throws JSONException {
        super();
    }
}
