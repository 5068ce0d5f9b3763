package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment's Fragment (not served): the platform Fragment, shown through
 * the activity's FragmentManager.
 */
public class Fragment extends android.app.Fragment {
}
