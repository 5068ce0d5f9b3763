package channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The channel's analytics helper behind the game's "thinking" messages: init, the account's login,
 * super properties, events and user properties. Each event carries the account id and the super
 * properties; events and user properties are logged under the tag "ThinkingAnalytics" once init
 * has run.
 */
public class ChannelSdkHelper {
    private static ChannelSdkHelper instance;
    private String tag = "ThinkingAnalytics";
    private Context context;
    private String accountId = "";
    private JSONObject superProperties = new JSONObject();

    public static synchronized ChannelSdkHelper getInstance() {
        if (instance == null) {
            instance = new ChannelSdkHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The account's login: {"accountId": ...}. */
    public void openPayPage(Activity activity, JSONObject account) {
        accountId = account.optString("accountId");
    }

    /** Adds super properties, which every later event carries. */
    public void showBanner(Activity activity, JSONObject properties) {
        merge(properties, superProperties, null);
    }

    /** An event with its properties (the message's other fields). */
    public void showPayResult(Activity activity, String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        merge(superProperties, event, null);
        merge(properties, event, "eventName");
        send("track " + eventName, event);
    }

    /** Sets user properties of the account. */
    public void showUserCenter(Activity activity, JSONObject properties) {
        send("user_set", properties);
    }

    private void merge(JSONObject from, JSONObject to, String skip) {
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals(skip)) {
                    to.put(key, from.get(key));
                }
            }
        } catch (JSONException e) {
            Log.e(tag, e.getLocalizedMessage(), e);
        }
    }

    private void send(String what, JSONObject properties) {
        if (context != null) {
            Log.d(tag, "account " + accountId + " " + what + " " + properties);
        }
    }
}
