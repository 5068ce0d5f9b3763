package com.calralix.sdks.calralix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import org.cocos2dx.javascript.GameHost;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Calralix platform's start for the tests: its meta-data, less each KEY and with each KEY=VALUE
 * given, and the delayed init.
 */
final class CalralixHosts {
    static String msg(String name, String args) {
        return "{\"msg\":\"" + name + "\",\"args\":" + args + "}";
    }

    static GameHost started(String... changes) throws Exception {
        Map<String, String> meta = new HashMap<>();
        meta.put("sdkType", "Calralix");
        meta.put("WXAPPID", "wx5f2a8c61");
        meta.put("rangersAppLogId", "164532");
        meta.put("GDT_APPID", "1110452");
        meta.put("GDT_SECRET", "gdt_secret");
        meta.put("shanyanAppId", "sy_Kq3");
        meta.put("solarAppId", "se_7d1");
        meta.put("sharetraceAppKey", "st_9a");
        // the application, and so its meta-data, stays for a second start in the same test
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.calralix.game.td").applicationInfo.metaData;
        for (String change : changes) {
            String[] keyValue = change.split("=", 2);
            meta.remove(keyValue[0]);
            metaData.remove(keyValue[0]);
            if (keyValue.length == 2) {
                meta.put(keyValue[0], keyValue[1]);
            }
        }
        GameHost host = new GameHost(meta);
        host.send(msg("delayInitSDK", "{}"));
        return host;
    }

    /** The messages logged under the tag so far. */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
