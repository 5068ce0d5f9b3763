/*
 * Returns a per-install device identifier. A value cached in private SharedPreferences is reused;
 * otherwise the system ANDROID_ID is used, or a random UUID when that is missing or a known
 * placeholder, and the result is stored.
 */
package com.calralix.game.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class DeviceIdManager {
    private static final String SP_NAME = "device_cache";
    private static final String KEY_DEVICE_ID = "device_id";
    
    // 常见无效 ANDROID_ID 列表
    private static final Set<String> ANDROID_ID_BLACKLIST = new HashSet<String>() {{
        add("9774d56d682e549c");
        add("0000000000000000");
        add("0123456789abcdef");
        add(""); // 空字符串
    }};

    /**
     * 获取设备唯一标识（SharedPreferences 缓存）
     */
    @NonNull
    public static String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        // Once an id is stored it is returned on every later call, so even a random UUID stays
        // stable until app data is cleared.
        String deviceId = sp.getString(KEY_DEVICE_ID, null);
        if (deviceId != null && !deviceId.isEmpty()) {
            return deviceId;
        }

        // 尝试获取 ANDROID_ID
        String rawAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        
        // 验证 ANDROID_ID 有效性
        if (isValidAndroidId(rawAndroidId)) {
            deviceId = rawAndroidId;
        } else {
            // 使用 UUID 替代
            deviceId = UUID.randomUUID().toString();
        }
        
        // apply writes in the background; the value returned here is already final, so the caller
        // does not wait for the disk write.
        sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        return deviceId;
    }

    /**
     * 验证 ANDROID_ID 有效性
     */
    private static boolean isValidAndroidId(String androidId) {
        // 空值校验
        if (androidId == null || androidId.trim().isEmpty()) {
            return false;
        }
        
        // 黑名单校验
        if (ANDROID_ID_BLACKLIST.contains(androidId)) {
            return false;
        }
        
        // 全零值校验
        if (androidId.matches("0+")) {
            return false;
        }
        
        return true;
    }
}
