package permissions;

/**
 * Callback for the outcome of a permission request.
 */
public abstract class PermissionCallback {
    /**
     * Both hooks do nothing by default, so a subclass can override just the outcome it needs.
     */
    public void onGranted() {
    }

    public void onDenied() {
    }
}
