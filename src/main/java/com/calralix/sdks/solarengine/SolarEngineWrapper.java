/*
 * Adapts JSON event descriptions to the SolarEngineManager analytics SDK through a lazily created
 * singleton. The order of calls is preInit, then initialize, then login and tracking. preInit
 * reads the app id from manifest meta-data and calls the SDK's preInit; initialize builds a
 * logging config and starts the SDK asynchronously. The track methods copy required keys out of
 * the given JSON into SDK event models and pass the whole JSON along as custom properties. A
 * missing required key surfaces as a RuntimeException that wraps the JSONException.
 */
package com.calralix.sdks.solarengine;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEBaseFirstEventModel;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SECustomFirstEventModel;
import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SEOrderEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two gates apply. enabled is set false by preInit when no appId is found, and it guards the
 * property calls. initialized becomes true only when initialize reports status 0, and it guards
 * login, tracking and attribution reads.
 */
public class SolarEngineWrapper {

    /**
     * Created on the first getInstance call, which is synchronized so that concurrent first calls
     * share one object.
     */
    private static SolarEngineWrapper instance;
    private String tag = "SolarEngineWrapper";
    /**
     * Static, unlike the other fields. preInit overwrites it and initialize reuses it, so
     * preInit must run first.
     */
    private static String appId = "YOUR_SOLAR_APP_ID";
    private boolean initialized = false;
    private boolean enabled = true;

    public static synchronized SolarEngineWrapper getInstance() {
        if (instance == null) {
            instance = new SolarEngineWrapper();
        }
        return instance;
    }

    /**
     * Guarded by enabled only, so this reaches the SDK even before initialize finishes.
     */
    public void clearSuperProperties(Context context) {
        if (!enabled) {
            return;
        }
        SolarEngineManager.getInstance().clearSuperProperties(context);
    }

    public String getDistinctId() {
        if (!enabled) {
            return "";
        }
        // Callers get "" once preInit has disabled the wrapper, without reaching the SDK.
        return SolarEngineManager.getInstance().getDistinctId();
    }

    public void initialize(Activity activity) {
        if (!enabled) {
            return;
        }
        // Logging is the only option set on the config.
        SolarEngineConfig config = new SolarEngineConfig.Builder()
            .logEnabled()
            .build();
            
        // Both attribution listeners ignore their results; attribution data is read on demand
        // through getUAAttributionData and getREAttributionData.
        config.setUAAttributionListener(new OnAttributionListener() {
            @Override
            public void onAttributionSuccess(JSONObject attribution) {
            }
        
            @Override
            public void onAttributionFail(int code) {
            }
        });
        
        config.setREAttributionListener(new OnAttributionListener() {
            @Override
            public void onAttributionSuccess(JSONObject attribution) {
            }
        
            @Override
            public void onAttributionFail(int code) {
            }
        });

        // Completion is asynchronous, so login and track calls made before the callback arrives
        // are dropped silently.
        SolarEngineManager.getInstance().initialize(activity, appId, config, new OnInitializationCallback() {

            @Override
            public void onInitializationCompleted(int status) {
                Log.d(tag, "SolarEngineManager initialize: " + status);
                // Assigned rather than only set, so a later callback with a non-zero status turns
                // tracking off again.
                initialized = status == 0;
            }
        });
    }

    public void login(String userId) {
        if (!initialized) {
            return;
        }
        // Dropped without notice before initialization completes, so a login made early is never
        // recorded.
        SolarEngineManager.getInstance().login(userId);
    }

    public void logout() {
        if (!initialized) {
            return;
        }
        SolarEngineManager.getInstance().logout();
    }

    public void preInit(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // If this lookup throws, the catch only logs it and appId keeps its previous value, at
            // first the non-empty default.
            appId = info.metaData.getString("solarAppId");
        } catch (Exception err) {
            Log.d(tag, err.getLocalizedMessage());
        }
        Log.d(tag, "solar appId: " + appId);
        // A missing id disables the wrapper, which also blocks initialize, since that checks
        // enabled.
        if (appId == null || appId.isEmpty()) {
            enabled = false;
            return;
        }
        SolarEngineManager.getInstance().preInit(activity, appId);
    }

    public void reportEventImmediately() {
        if (!initialized) {
            return;
        }
        SolarEngineManager.getInstance().reportEventImmediately();
    }

    public JSONObject getREAttributionData() {
        if (!initialized) {
            // Returns null, not an empty object, before initialization, so callers must check for
            // it.
            return null;
        }
        return SolarEngineManager.getInstance().getREAttributionData();
    }

    public JSONObject getUAAttributionData() {
        if (!initialized) {
            return null;
        }
        return SolarEngineManager.getInstance().getUAAttributionData();
    }

    public void setChannel(String channel) {
        if (!enabled) {
            return;
        }
        // Needs only preInit to have found an id, not a completed initialize.
        SolarEngineManager.getInstance().setChannel(channel);
    }

    public void setSuperProperties(Context context, String key, String value) {
        if (!enabled) {
            return;
        }
        SolarEngineManager.getInstance().setSuperProperties(context, key, value);
    }

    public void trackCustomEvent(JSONObject data) {
        if (!initialized) {
            return;
        }
        try {
            // These fixed properties always carry an empty currency and an amount of 0, whatever
            // data holds.
            JSONObject props = new JSONObject();
            try {
                props.put("_currency_type", "");
                props.put("_pay_amount", 0);
            } catch (JSONException err) {
            }
            // Only "eventName" is required; the whole data object, including eventName itself,
            // becomes the custom properties.
            SECustomEventModel model = new SECustomEventModel(data.getString("eventName"), props, data);
            SolarEngineManager.getInstance().track(model);
        } catch (JSONException err) {
            // A missing eventName reaches the caller as an unchecked exception, not as a silent
            // skip.
            throw new RuntimeException(err);
        }
    }

    public void trackLoginEvent(JSONObject data) {
        if (!initialized) {
            return;
        }
        try {
            Log.d(tag, "trackAppLogin: " + data.toString());
            // Requires string values under "loginType" and "status"; if either is missing, the
            // call throws.
            SELoginEventModel model = new SELoginEventModel(data.getString("loginType"), data.getString("status"), data);
            SolarEngineManager.getInstance().trackAppLogin(model);
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    public void trackRegisterEvent(JSONObject data) {
        if (!initialized) {
            return;
        }
        try {
            Log.d(tag, "trackAppRegister: " + data.toString());
            // Requires string values under "regType" and "status"; if either is missing, the call
            // throws.
            SERegisterEventModel model = new SERegisterEventModel(data.getString("regType"), data.getString("status"), data);
            SolarEngineManager.getInstance().trackAppRegister(model);
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    public void trackFirstEvent(JSONObject data) {
        if (!initialized) {
            return;
        }
        try {
            // checkId is optional; without it the model keeps whatever check id it is created
            // with.
            String checkId = null;
            if (data.has("checkId")) {
                checkId = data.getString("checkId");
            }
            SEBaseFirstEventModel model = new SECustomFirstEventModel();
            if (checkId != null) {
                model.setCheckId(checkId);
            }
            model.setEventName(data.getString("eventName"));
            // The custom properties are the whole input, so eventName and checkId are sent again
            // inside them.
            model.setCustomProperties(data);
            SolarEngineManager.getInstance().trackFirstEvent(model);
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    public void trackOrderEvent(JSONObject data) {
        if (!initialized) {
            return;
        }
        try {
            // Six keys are required: orderId, payAmount as a number, currencyType, payType and
            // status, plus data itself as properties. Any missing one throws.
            SEOrderEventModel model = new SEOrderEventModel(data.getString("orderId"), data.getDouble("payAmount"), data.getString("currencyType"), data.getString("payType"), data.getString("status"), data);
            SolarEngineManager.getInstance().trackOrder(model);
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    public void trackPurchaseEvent(JSONObject data) {
        if (!initialized) {
            return;
        }
        try {
            Log.d(tag, "trackPurchase: " + data.toString());
            // failReason is the only optional key and defaults to ""; productNum and payStatus
            // below must be ints.
            String failReason = "";
            if (data.has("failReason")) {
                failReason = data.getString("failReason");
            }
            SEPurchaseEventModel model = new SEPurchaseEventModel(data.getString("orderId"), data.getDouble("payAmount"), data.getString("currencyType"), data.getString("payType"),
                data.getString("productId"), data.getString("productName"), data.getInt("productNum"), data.getInt("payStatus"), failReason, data);
            SolarEngineManager.getInstance().trackPurchase(model);
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    public void unsetSuperProperty(Context context, String key) {
        if (!enabled) {
            return;
        }
        // Like the other property methods, this is guarded by enabled only, not by initialized.
        SolarEngineManager.getInstance().unsetSuperProperty(context, key);
    }
}
