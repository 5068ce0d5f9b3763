package com.reyun.solar.engine.infos;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in (SolarEngine SDK, not served): the purchase event. */
public class SEPurchaseEventModel extends SEEventModel {
    public SEPurchaseEventModel(String orderId, double payAmount, String currencyType, String payType, String productId,
                                String productName, int productNum, int payStatus, String failReason,
                                JSONObject customProperties) throws JSONException {
        super("_appPur", customProperties, "_order_id", orderId, "_pay_amount", payAmount, "_currency_type", currencyType,
                "_pay_type", payType, "_product_id", productId, "_product_name", productName,
                "_product_num", productNum, "_pay_status", payStatus, "_fail_reason", failReason);
    }
}
