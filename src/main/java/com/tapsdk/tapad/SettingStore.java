package com.tapsdk.tapad;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import java.util.Locale;

/**
 * A snapshot of the device's system settings, taken when the store is first used. Settings the
 * system does not hand out stay empty or false.
 */
public final class SettingStore {
    private static volatile SettingStore instance;

    public String deviceNickName;
    public String defaultInputMethod;
    public String localIso3Language;
    public String localIso3Country;
    public String bluetoothName;
    public String localeDisplayLanguage;
    public boolean developmentSettingsEnabled;
    public boolean useDebug;
    public boolean airplaneMode;
    public boolean touchExplorationEnabled;
    public boolean simulator;
    public boolean dataRoaming;
    public boolean accessibilityEnabled;

    public static SettingStore getInstance() {
        if (instance == null) {
            synchronized (SettingStore.class) {
                if (instance == null) {
                    instance = new SettingStore(AppContextHolder.context);
                }
            }
        }
        return instance;
    }

    private SettingStore(Context context) {
        Locale locale = Locale.getDefault();
        localIso3Language = locale.getISO3Language();
        localIso3Country = locale.getISO3Country();
        localeDisplayLanguage = locale.getDisplayLanguage();
        simulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
        if (context == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        deviceNickName = Settings.Global.getString(resolver, Settings.Global.DEVICE_NAME);
        defaultInputMethod = Settings.Secure.getString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD);
        bluetoothName = Settings.Secure.getString(resolver, "bluetooth_name");
        developmentSettingsEnabled = Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        useDebug = Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) != 0;
        airplaneMode = Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        dataRoaming = Settings.Global.getInt(resolver, Settings.Global.DATA_ROAMING, 0) != 0;
        AccessibilityManager accessibility = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibility != null) {
            accessibilityEnabled = accessibility.isEnabled();
            touchExplorationEnabled = accessibility.isTouchExplorationEnabled();
        }
    }
}
