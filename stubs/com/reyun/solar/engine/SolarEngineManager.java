package com.reyun.solar.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.reyun.solar.engine.infos.SEBaseFirstEventModel;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEEventModel;
import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SEOrderEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the SolarEngine analytics SDK (not served). preInit takes the app key; initialize
 * answers 0 for the key given to preInit, 1 for another. The device's distinct id is a UUID kept
 * in the app's preferences. Each event carries the distinct id, the account id and the super
 * properties, is logged under the tag "SolarEngine" and queued; reportEventImmediately sends the
 * queue (logs it as one report). Attribution data is what the SDK knows of this install.
 */
public class SolarEngineManager {
    private static final String TAG = "SolarEngine";
    private static SolarEngineManager instance;
    private String appKey;
    private SharedPreferences prefs;
    private String accountId = "";
    private String channel = "";
    private JSONArray queue = new JSONArray();

    public static synchronized SolarEngineManager getInstance() {
        if (instance == null) {
            instance = new SolarEngineManager();
        }
        return instance;
    }

    public void preInit(Context context, String appKey) {
        this.appKey = appKey;
        prefs = context.getSharedPreferences("solar_engine", Context.MODE_PRIVATE);
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        int status = appKey.equals(this.appKey) ? 0 : 1;
        if (status == 0 && getDistinctId().isEmpty()) {
            prefs.edit().putString("distinct_id", UUID.randomUUID().toString()).apply();
        }
        Log.d(TAG, "initialize " + appKey + ": " + status);
        callback.onInitializationCompleted(status);
        if (status == 0 && config.uaListener != null) {
            config.uaListener.onAttributionSuccess(getUAAttributionData());
        }
        if (status == 0 && config.reListener != null) {
            config.reListener.onAttributionSuccess(getREAttributionData());
        }
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void logout() {
        accountId = "";
    }

    public String getDistinctId() {
        return prefs == null ? "" : prefs.getString("distinct_id", "");
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSuperProperties(Context context, String key, String value) {
        prefs.edit().putString("super." + key, value).apply();
    }

    public void clearSuperProperties(Context context) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("super.")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public void unsetSuperProperty(Context context, String key) {
        prefs.edit().remove("super." + key).apply();
    }

    public JSONObject getUAAttributionData() {
        return attribution("_channel", channel);
    }

    public JSONObject getREAttributionData() {
        return attribution("_account_id", accountId);
    }

    private JSONObject attribution(String key, String value) {
        try {
            return new JSONObject().put("_distinct_id", getDistinctId()).put("_appkey", appKey).put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void track(SECustomEventModel model) {
        record(model);
    }

    public void trackAppLogin(SELoginEventModel model) {
        record(model);
    }

    public void trackAppRegister(SERegisterEventModel model) {
        record(model);
    }

    public void trackOrder(SEOrderEventModel model) {
        record(model);
    }

    public void trackPurchase(SEPurchaseEventModel model) {
        record(model);
    }

    /** Only the first event of its check id (by default its name) on this device counts. */
    public void trackFirstEvent(SEBaseFirstEventModel model) {
        String checkId = "first." + model.event.optJSONObject("_properties").optString("_first_check_id",
                model.event.optString("_event_name"));
        if (!prefs.contains(checkId)) {
            prefs.edit().putBoolean(checkId, true).apply();
            record(model);
        }
    }

    public void reportEventImmediately() {
        Log.d(TAG, "report " + queue.length() + " events: " + queue);
        queue = new JSONArray();
    }

    private void record(SEEventModel model) {
        try {
            JSONObject event = new JSONObject(model.event.toString());
            event.put("_distinct_id", getDistinctId()).put("_account_id", accountId).put("_channel", channel);
            JSONObject properties = event.getJSONObject("_properties");
            for (String key : prefs.getAll().keySet()) {
                if (key.startsWith("super.") && !properties.has(key.substring(6))) {
                    properties.put(key.substring(6), prefs.getString(key, ""));
                }
            }
            queue.put(event);
            Log.d(TAG, "track " + event);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
