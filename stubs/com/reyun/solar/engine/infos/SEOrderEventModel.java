package com.reyun.solar.engine.infos;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in (SolarEngine SDK, not served): the order event. */
public class SEOrderEventModel extends SEEventModel {
    public SEOrderEventModel(String orderId, double payAmount, String currencyType, String payType, String status,
                             JSONObject customProperties) throws JSONException {
        super("_appOrder", customProperties, "_order_id", orderId, "_pay_amount", payAmount,
                "_currency_type", currencyType, "_pay_type", payType, "_status", status);
    }
}
