package com.bytedance.ads.convert.event;

import com.bytedance.ads.convert.BDConvert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the conversion SDK's event helper (not served): the register and purchase events.
 */
public class ConvertReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) throws JSONException {
        BDConvert.INSTANCE.send("register", new JSONObject().put("method", method).put("is_success", isSuccess));
    }

    public static void onEventPurchase(String orderId, String productId, String productName, int amount, String currency,
                                       String payment, boolean isSuccess, int count, String openIdKey) throws JSONException {
        BDConvert.INSTANCE.send("purchase", new JSONObject().put("order_id", orderId).put("content_id", productId)
                .put("content_name", productName).put("currency_amount", amount).put("currency", currency)
                .put("payment_channel", payment).put("is_success", isSuccess).put("content_number", count)
                .put("open_id_key", openIdKey));
    }
}
