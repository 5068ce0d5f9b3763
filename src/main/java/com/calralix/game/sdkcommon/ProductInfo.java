package com.calralix.game.sdkcommon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user an SDK reports after login; toJson is what the game receives.
 */
public class ProductInfo {
    public String tdChannelId = "";
    public String channel = "";
    public String subChannel = "";
    public String code = "";
    public String token = "";
    public String kid = "";
    public String macAlgorithm = "";
    public String macKey = "";
    public String tokenType = "";
    public String openId = "";
    public String userId = "";
    public String userName = "";
    public String avatar = "";
    public boolean verified = false;

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("tdChannelId", tdChannelId);
            json.put("channel", channel);
            json.put("subChannel", subChannel);
            json.put("code", code);
            json.put("token", token);
            json.put("kid", kid);
            json.put("macAlgorithm", macAlgorithm);
            json.put("macKey", macKey);
            json.put("tokenType", tokenType);
            json.put("openId", openId);
            json.put("userId", userId);
            json.put("userName", userName);
            json.put("avatar", avatar);
            json.put("verified", verified);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        JSONObject json = toJson();
        if (json != null) return json.toString();
        return null;
    }
}
