/*
 * Holds the data for one payment order and turns it into a JSONObject, which toString also prints.
 * buildJson maps productId to "pid" and platform and platformKey to "txPf" and "txPfKey"; currency
 * and timestamp are never included.
 */
package com.calralix.game.sdkcommon;

import org.json.JSONException;
import org.json.JSONObject;

public class PayParams {
    public String productId = "";
    public String paySign = "";
    public String currency = "CNY";
    public JSONObject googlePayData = null;

    public long timestamp = 0;

    public String txPayToken = "";
    public String platform = "";
    public String platformKey = "";

    public JSONObject buildJson() {
        try {
            JSONObject psObject = new JSONObject();

            psObject.put("pid", productId);
            psObject.put("paySign", paySign);
            // The googlePayData key appears only when the field is non-null.
            if (googlePayData != null) {
                psObject.put("googlePayData", googlePayData);
            }
            psObject.put("txPayToken", txPayToken);
            psObject.put("txPf", platform);
            psObject.put("txPfKey", platformKey);
            return psObject;
        }
        catch (JSONException e){
            e.printStackTrace();
            // On a JSONException the result is null, which makes toString return null as well.
            return null;
        }
    }

    @Override
    public String toString() {
        JSONObject ps = buildJson();
        if (ps != null) return ps.toString();
        return null;
    }
}
