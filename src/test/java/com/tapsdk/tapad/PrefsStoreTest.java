package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    @Test
    public void savesWithinItsLimitsAndReportsChanges() {
        PrefsStore store = new PrefsStore();
        assertFalse(store.save("k", ""));
        assertFalse(store.save("k".repeat(33), "v"));
        assertTrue(store.save("personal_ads_type", "0"));
        assertFalse(store.save("personal_ads_type", "0"));
        for (int i = 1; i <= 5; i++) {
            assertTrue(store.save("key" + i, "v" + i));
        }
        // the sixth entry evicts the oldest one that is not personal_ads_type
        assertEquals(5, store.entries.size());
        assertEquals("{\"personal_ads_type\":\"0\",\"key2\":\"v2\",\"key3\":\"v3\",\"key4\":\"v4\",\"key5\":\"v5\"}",
                store.toJson().toString());
    }

    @Test
    public void mergesIntoTheMediaSettingsAndDecidesPersonalAds() throws Exception {
        String base = "[{\"name\":\"personal_ads_type\",\"value\":\"0\"},{\"name\":\"theme\",\"value\":\"dark\"}]";
        PrefsStore store = new PrefsStore();
        assertFalse(store.isPersonalAdsAllowed(base));

        store.save("personal_ads_type", "1");
        JSONArray merged = new JSONArray(store.mergeIntoJsonArray(base));

        assertEquals(2, merged.length());
        assertEquals("theme", merged.getJSONObject(0).getString("name"));
        assertEquals("1", merged.getJSONObject(1).getString("value"));
        assertTrue(store.isPersonalAdsAllowed(base));
    }
}
