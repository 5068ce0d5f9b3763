/*
 * Wraps the ShareTrace install-trace SDK behind a lazily created singleton. initSdk reads the key
 * from the manifest meta-data entry "sharetraceAppKey". When the key is missing it turns the
 * wrapper off; otherwise it initializes ShareTrace with the Application. fetchInstallTrace then
 * relays one result to a StatusCallback2: the install channel and parameters go to onMessage, and
 * failures go to onStatus as a code and message.
 */
package com.calralix.sdks.sharetrace;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.calralix.game.sdkcommon.StatusCallback2;

public class ShareTraceWrapper {

    private static ShareTraceWrapper instance;
    private String tag = "ShareTraceWrapper";
    private boolean initialized = false;
    private String appKey = "";
    /**
     * Starts true, so only an initSdk call that finds no key makes fetchInstallTrace answer -1.
     */
    private boolean enabled = true;

    public static synchronized ShareTraceWrapper getInstance() {
        if (instance == null) {
            instance = new ShareTraceWrapper();
        }
        return instance;
    }

    public void initSdk(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Exceptions from a missing bundle or package are only logged, leaving appKey as ""
            // and so disabling the wrapper below.
            appKey = info.metaData.getString("sharetraceAppKey");
        } catch (Exception err) {
            Log.d(tag, err.getLocalizedMessage());
        }
        Log.d(tag, "ShareTrace appId: " + appKey);
        if (appKey == null || appKey.isEmpty()) {
            enabled = false;
            return;
        }
        // Passes the application context rather than the argument, so an Activity can be given;
        // the cast requires it to be the Application object.
        ShareTrace.init((Application)context.getApplicationContext());
    }

    public void fetchInstallTrace(final StatusCallback2 callback) {
        if (!enabled) {
            // A disabled wrapper answers at once with -1 and an empty message instead of querying
            // ShareTrace.
            callback.onStatus(-1, "");
            return;
        }
        ShareTrace.getInstallTrace(new ShareTraceInstallListener(){
            @Override
            public void onInstall(AppData appData) {
                Log.i(tag, "appData=" + appData.toString());
                // Success delivers only channel and paramsData; the rest of AppData is logged and
                // dropped.
                callback.onMessage(appData.channel, appData.paramsData);
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(tag, "Get install trace info error. code=" + code + ",msg=" + msg);
                callback.onStatus(code, msg);
            }
        });
    }
}
