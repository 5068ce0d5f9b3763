package permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Permission request sessions: each answer reaches the session of its request code through
 * AppActivity, whatever the order, and only a full grant counts as granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    private final List<String> outcomes = new ArrayList<>();

    private PermissionCallback record(String name) {
        return new PermissionCallback() {
            @Override
            public void onGranted() {
                outcomes.add(name + " granted");
            }

            @Override
            public void onDenied() {
                outcomes.add(name + " denied");
            }
        };
    }

    @Test
    public void answersReachTheirOwnSessions() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        String[] camera = {Manifest.permission.CAMERA};
        String[] both = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        PermissionRequest first = PermissionManager.getInstance().buildRequest(camera).setCallback(record("first"));
        PermissionRequest second = PermissionManager.getInstance().buildRequest(both).setCallback(record("second"));
        assertEquals(first.getRequestCode() + 1, second.getRequestCode());
        first.request();
        assertEquals(first.getRequestCode(), shadowOf(host.activity).getLastRequestedPermission().requestCode);

        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        host.activity.onRequestPermissionsResult(second.getRequestCode(), both, new int[]{granted, denied});
        host.activity.onRequestPermissionsResult(12345, camera, new int[]{granted});
        host.activity.onRequestPermissionsResult(first.getRequestCode(), camera, new int[]{granted});
        assertEquals(List.of("second denied", "first granted"), outcomes);
    }

    @Test
    public void grantedOrEmptyRequestsAnswerAtOnce() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionManager.getInstance().buildRequest(new String[]{Manifest.permission.CAMERA}).setCallback(record("granted")).request();
        PermissionManager.getInstance().buildRequest(null).setCallback(record("none")).request();
        assertEquals(List.of("granted granted", "none denied"), outcomes);
        assertNull(shadowOf(host.activity).getLastRequestedPermission());
    }
}
