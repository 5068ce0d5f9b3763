package sdk.gdt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.calralix.game.sdkcommon.GameSdkApi;
import com.calralix.game.sdkcommon.GameSdkBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the GDT user actions that the calralix SDK forwards: the app start, register, login,
 * purchase and the game's own actions, each with the user id last set, under the GDT app id that
 * initAnalytics reads from the meta-data; each report is logged under the tag "GdtAction". The channel is the app's "channel" meta-data.
 */
public class GdtActionAdapter extends GameSdkBase implements GameSdkApi {
    private String logTag = "GdtAction";
    private String appId = "";
    private String userId = "";

    private static Bundle metaData(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
    }

    @Override
    public void initAnalytics(Context context) {
        try {
            appId = metaData(context).getInt("GDT_APPID") + "";
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, e.getLocalizedMessage(), e);
        }
    }

    @Override
    public String getAppChannel(Context context) {
        try {
            String channel = metaData(context).getString("channel");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The app start. */
    @Override
    public void clearSession() {
        report("START_APP", new JSONObject());
    }

    /** A register, by its method. */
    @Override
    public void setSwitch(String method, boolean isSuccess) {
        report("REGISTER", result(method, isSuccess));
    }

    /** A login, by its method. */
    @Override
    public void setStatus(String method, boolean isSuccess) {
        report("LOGIN", result(method, isSuccess));
    }

    @Override
    public void reportPayment(String type, String name, String contentId, int number, String channel, String currency, int amount, boolean isSuccess) {
        try {
            report("PURCHASE", new JSONObject().put("content_type", type).put("content_name", name).put("content_id", contentId)
                    .put("content_num", number).put("payment_channel", channel).put("currency", currency)
                    .put("value", amount).put("is_success", isSuccess));
        } catch (JSONException e) {
            Log.e(logTag, e.getLocalizedMessage(), e);
        }
    }

    /** One of the game's own actions, with its parameters. */
    @Override
    public void trackEvent(String actionType, JSONObject actionParam) {
        report(actionType, actionParam);
    }

    private JSONObject result(String method, boolean isSuccess) {
        try {
            return new JSONObject().put("method", method).put("is_success", isSuccess);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(String actionType, JSONObject actionParam) {
        Log.d(logTag, "app " + appId + " user " + userId + " action " + actionType + " " + actionParam);
    }
}
