package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity (not served): a FragmentActivity.
 */
public class AppCompatActivity extends FragmentActivity {
}
