/*
 * Keeps up to five custom key/value settings in insertion order, and every method is synchronized
 * on the store. save() enforces the length and count limits and moves a re-saved key to the end.
 * The other methods export the entries as a HashMap, as a JSONObject, or merged into a JSON array
 * of name/value objects. isPersonalAdsAllowed lets a stored personal_ads_type entry override the
 * value from SettingsStore.
 */
package com.tapsdk.tapad;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义键值设置，按加入顺序保存
 */
public final class PrefsStore {

    /**
     * Keys stay unique and values non-empty only while entries are added through save().
     */
    public final LinkedList<Entry> entries = new LinkedList<>();

    /**
     * 将各设置项以 name/value 对象合并进 JSON 数组字符串，同名项会被替换
     */
    public synchronized String mergeIntoJsonArray(String origJsonVal) {
        // Each qualifying entry rebuilds the array from the previous result, so every replaced
        // name ends up after the untouched ones: [{name a, value 1}, {name b, value 2}] with entry
        // a=3 gives [b=2, a=3]. With no qualifying entry the input is returned as is, even null.
        String resultJsonStr = origJsonVal;
        for (Entry entry : entries) {
            String name = entry.key;
            String value = entry.value;
            if (TextUtils.isEmpty(name) || value == null) {
                continue;
            }

            JSONArray jsonArray = new JSONArray();
            // Unparsable input and non-object elements are dropped, leaving only the entries
            // appended here.
            if (!TextUtils.isEmpty(resultJsonStr)) {
                try {
                    // 原来的 JSON 数组
                    JSONArray arr = new JSONArray(resultJsonStr);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = arr.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        // 去除要更新的 JSONObject
                        if (!name.equals(jsonObject.optString("name"))) {
                            jsonArray.put(jsonObject);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", name);
                jsonObject.put("value", value);
                jsonArray.put(jsonObject);
            } catch (Exception ignored) {
            }
            resultJsonStr = jsonArray.toString();
        }
        return resultJsonStr;
    }

    public synchronized HashMap toHashMap() {
        HashMap hashMap = new HashMap();
        for (Entry entity : entries) {
            hashMap.put(entity.key, entity.value);
        }
        return hashMap;
    }

    public synchronized JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        for (Entry next : entries) {
            try {
                jsonObject.put(next.key, next.value);
            } catch (Exception ignored) {
            }
        }
        return jsonObject;
    }

    public static final class Entry {

        public final String key;
        public final String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public synchronized boolean isPersonalAdsAllowed(String androidId) {
        // SettingsStore's value for this id is the default, and the first personal_ads_type entry,
        // if any, replaces it.
        boolean isPersonalAdsAllowed = PersonalAdsType.isAllowed(SettingsStore.get(androidId));
        String personalAdsStatus = null;
        for (Entry entry : entries) {
            if (entry.key.equals("personal_ads_type")) {
                personalAdsStatus = entry.value;
                break;
            }
        }
        if (personalAdsStatus != null) {
            isPersonalAdsAllowed = PersonalAdsType.isAllowed(personalAdsStatus);
        }
        return isPersonalAdsAllowed;
    }

    /**
     * 限制：
     * 1. key 最长 32，value 最长 64
     * 2. 最多 5 个，超出时优先移除最早的非 personal_ads_type 项；如果添加项已存在，则替换后加入末尾
     */
    public synchronized boolean save(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false;
        }

        if (key.length() > 32 || value.length() > 64) {
            return false;
        }

        Entry existEntry = null;
        for (Entry entry : entries) {
            if (entry.key.equals(key)) {
                existEntry = entry;
                break;
            }
        }
        // 返回值表示设置是否变化：同值重复设置返回 false
        boolean changed = existEntry == null || !existEntry.value.equals(value);
        if (existEntry != null) {
            entries.remove(existEntry);
        }
        entries.addLast(new Entry(key, value));

        // Only a newly added key can raise the size to six, so one entry is removed: the oldest
        // not named personal_ads_type. For example, entries a,b,c,d,e plus f drop a. removeFirst
        // covers the case where no entry qualifies.
        if (entries.size() > 5) {
            for (int i = 0; i < entries.size(); i++) {
                if (!"personal_ads_type".equals(entries.get(i).key)) {
                    entries.remove(i);
                    return true;
                }
            }
            entries.removeFirst();
        }

        return changed;
    }
}
