package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.calralix.game.utils.Logger;
import com.calralix.game.utils.Util;

public class PermissionRequest {
    // Logger
    private String logTag = "Permission";

    // Permission data
    private String[] permissions;
    /**
     * This stays -1 until setCallbackId is called.
     */
    private int callbackId;
    private int requestCode;
    // string shown to the user while the permissions are asked for, 0 for none
    private int tipId = 0;

    // reference to caller
    private PermissionCallback callback;
    private Activity activity;

    public PermissionRequest(int requestCode, Activity activity) {
        this.requestCode = requestCode;
        this.callbackId = -1;
        this.callback = null;
        this.activity = activity;
        this.permissions = null;
    }

    public PermissionRequest setPermissions(String[] list) {
        this.permissions = list;
        return this;
    }

    public PermissionRequest setCallbackId(int callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public PermissionRequest setTip(int tipId) {
        this.tipId = tipId;
        return this;
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Request permissions from user
     * no permission no request
     */
    public void request() {
        // When no permissions were set, the callback gets onDenied and no prompt is shown.
        if (permissions == null) {
            notifyDenied();
            return;
        }

        // When everything is already granted, onGranted fires synchronously and no prompt appears.
        if (arePermissionsGranted()) {
            Logger.debug(logTag, "permissions granted already");
            notifyGranted();
        } else {
            Logger.debug(logTag, "requesting permissions");
            String[] permissions = this.permissions;
            if (tipId != 0) {
                Util.ToastLong(activity, tipId);
            }
            // The outcome arrives later, through PermissionManager.onPermissionsResult, under this
            // request code.
            ActivityCompat.requestPermissions(activity, permissions, this.requestCode);
        }
    }

    /**
     * callback function for permission prompt receiving user's feedback
     */
    public void handleResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.debug(logTag, "onRequestPermissionsResult");
        // An empty grantResults counts as all granted, because the loop never runs.
        boolean isGrantted = true;

        // counts the results granted before the first denied one
        int counter = 0;
        // The loop stops at the first result that is not granted, leaving counter at that result's
        // index. For example, [granted, denied, granted] gives 1.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                isGrantted = false;
                break;
            }
            ++counter;
        }
        if (isGrantted) {
            Logger.debug(logTag, "onRequestPermissionsResult all granted!");
            notifyGranted();
        } else {
            Logger.debug(logTag, "onRequestPermissionsResult not all granted...");
            for (String permission : permissions) {
                Logger.debug(logTag, String.format("   onRequestPermissionsResult %s", permission));
            }
            for (int grant : grantResults) {
                Logger.debug(logTag, String.format("   onRequestPermissionsResult %d", grant));
            }

            // This relies on permissions and grantResults being index-aligned. The rationale check
            // only logs, and onDenied follows either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[counter])) {
                Logger.debug(logTag, "onRequestPermissionsResult should rationale");
            }

            notifyDenied();
        }
    }

    /**
     * If Permissions have been granted already
     */
    private boolean arePermissionsGranted() {
        // if any permission not granted
        // if no permission is defined
        if (permissions != null) {
            // Both checks must report granted; if either fails, the method returns false.
            for (String permission : permissions) {
                Logger.debug(logTag, String.format("isAllPermissionsGranted check %s", permission));

                int permissionCheck = ContextCompat.checkSelfPermission(activity,
                        permission);

                int permissionCheck2 = PermissionChecker.checkSelfPermission(activity,
                        permission);
                if ((permissionCheck != PackageManager.PERMISSION_GRANTED) || (permissionCheck2 != PackageManager.PERMISSION_GRANTED)) {
                    Logger.debug(logTag, String.format("%s hasn't been granted yet", permission));
                    return false;
                }
            }
            return true;
        }
        // Null permissions count as not granted. An empty array, by contrast, returns true above.
        return false;
    }


    public void notifyGranted() {
        // Without a callback, both notify methods do nothing.
        if (callback != null) {
            callback.onGranted();
        }
    }

    public void notifyDenied() {
        if (callback != null) {
            callback.onDenied();
        }
    }
}
