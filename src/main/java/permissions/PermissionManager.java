package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.calralix.game.utils.Logger;

import java.util.Iterator;
import java.util.Map;

/**
 * Permission Manager handles permissions asking and user's Permission Setting.
 */
public class PermissionManager {
    private static PermissionManager instance;

    private SparseArray<PermissionRequest> sessions = new SparseArray<PermissionRequest>();
    private Activity activity;

    private String logTag = "Permission";
    private static int requestCodeBase = 89641;
    private static int requestCounter = 0;

    /**
     * Singleton
     */
    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * utility for reading setting value out from Android shared preference
     */
    public static String readPreference(Context context, String preferenceFilename, String key) {
        // Mode 0 is private mode. The call returns null when the key is absent.
        SharedPreferences settings = context.getSharedPreferences(preferenceFilename, 0);
        return settings.getString(key, null);
    }

    /**
     * utility for writing string type setting out to Android shared preference
     */
    static public void writePreferences(Context context, String preferenceFilename, Map keyValue) {
        SharedPreferences settings = context.getSharedPreferences(preferenceFilename, 0);
        SharedPreferences.Editor editor = settings.edit();

        Iterator itr = keyValue.entrySet().iterator();
        while (itr.hasNext()) {
            // Every key and value must be a String. A ClassCastException here happens before
            // commit, so nothing gets written.
            Map.Entry pair = (Map.Entry) itr.next();

            String key = (String) pair.getKey();
            String value = (String) pair.getValue();
            editor.putString(key, value);
        }

        // commit writes synchronously and blocks the calling thread until the write completes.
        editor.commit();
    }

    /**
     * Create a permission requester PermissionRequest object
     * Client invokes its "request()" to ask for permissions
     * PermissionRequest determines whether to ask for permissions from user based on the current permission state
     */
    public PermissionRequest buildRequest(@NonNull final String[] permissions) {
        Logger.debug(logTag, "PermissionMgr-buildPermissionRequestSession");

        ++requestCounter;
        // The counter is static and never reset. For example, the first call gives 89641 * 100 + 1
        // = 8964101, and the next gives 8964102.
        int requestCode = requestCodeBase * 100 + requestCounter;

        // The activity is captured at this point, so setActivity must be called before
        // buildRequest or the request holds null.
        PermissionRequest session = new PermissionRequest(requestCode, activity);
        // The session is stored under its request code so that onPermissionsResult can route the
        // reply back to it.
        sessions.put(session.getRequestCode(), session.setPermissions(permissions));
        return session;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void onPermissionsResult(int requestCode,
                                    @NonNull String permissions[],
                                    @NonNull int[] grantResults) {
        Logger.debug(logTag, "PermissionMgr-onRequestPermissionsResult");

        // Codes that do not belong to any session built here are ignored.
        PermissionRequest session = sessions.get(requestCode);
        if (session != null)
            session.handleResult(requestCode, permissions, grantResults);
    }
}
