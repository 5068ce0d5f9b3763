package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx.fragment's FragmentManager (not served): the platform FragmentManager,
 * whose transactions run later on the main thread, as androidx's do.
 */
public class FragmentManager {
    private final android.app.FragmentManager platform;
    private final Map<FragmentLifecycleCallbacks, android.app.FragmentManager.FragmentLifecycleCallbacks> callbacks = new HashMap<>();

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public Fragment findFragmentById(int id) {
        android.app.Fragment fragment = platform.findFragmentById(id);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(platform.beginTransaction());
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb, boolean recursive) {
        android.app.FragmentManager.FragmentLifecycleCallbacks bridge = new android.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(android.app.FragmentManager fm, android.app.Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof Fragment) {
                    cb.onFragmentViewCreated(FragmentManager.this, (Fragment) f, v, savedInstanceState);
                }
            }
        };
        callbacks.put(cb, bridge);
        platform.registerFragmentLifecycleCallbacks(bridge, recursive);
    }

    public void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb) {
        android.app.FragmentManager.FragmentLifecycleCallbacks bridge = callbacks.remove(cb);
        if (bridge != null) {
            platform.unregisterFragmentLifecycleCallbacks(bridge);
        }
    }

    public abstract static class FragmentLifecycleCallbacks {
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        }
    }
}
