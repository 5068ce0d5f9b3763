/*
 * Stand-in for the TapAd SDK (not served): reports to an ad's monitor URLs, each macro in a URL
 * (such as __REMINDER_ACTIVATION_ACTION__) replaced by its value.
 */
package com.tapsdk.tapad;

import java.util.List;
import java.util.Map;

public final class MonitorReporter {
    public static final class Holder {
        public static final MonitorReporter INSTANCE = new MonitorReporter();
    }

    public static final MonitorClient client = new MonitorClient();

    public static void reportUrls(List<String> urls, Map<String, String> params) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url = url.replace(param.getKey(), param.getValue());
            }
            client.get(url);
        }
    }
}
