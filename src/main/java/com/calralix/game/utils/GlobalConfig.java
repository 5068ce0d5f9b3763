/*
 * Builds a JSON object of feature flags for the native side from the app's manifest meta-data and
 * a channel name. It returns null if the package info or JSON cannot be produced.
 */
package com.calralix.game.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfig {
    private static GlobalConfig _instance;
    private String TAG = "GlobalConfig";

    public static synchronized GlobalConfig getInstance() {

        if (_instance == null) {
            _instance = new GlobalConfig();
        }
        return _instance;
    }

    public JSONObject getNativeFuncs(Activity context, String channel)
    {
        JSONObject retObj = null;
        do {
            try
            {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = null;
                // GET_META_DATA fills appInfo.metaData, which every flag below reads.
                appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                retObj = new JSONObject();

                // Both flags come from the same check: a non-empty WXAPPID meta-data string.
                retObj.put("wechatShare",isWechatShareSupported(appInfo));
                retObj.put("wechatShareMiniProgram",isWechatShareSupported(appInfo));
                // Bundle.getBoolean gives false for a missing key, so an absent entry turns the
                // feature off.
                retObj.put("advertise",appInfo.metaData.getBoolean("advertise"));
                retObj.put("splitRes",appInfo.metaData.getBoolean("splitRes"));
                retObj.put("xf_need_pop_privacy",appInfo.metaData.getBoolean("NEED_POP_PRIVACY",false));
                retObj.put("openUrl",true);
                retObj.put("clipboard",true);

                // Channel-specific extras; other channels get only the common flags. channel must
                // not be null, since equals is called on it.
                if (channel.equals("lzd_xianfeng_multilan")) {
                    retObj.put("gameCenterAchieve",true);
                    retObj.put("fbShare", true);
                } else if (channel.equals("iclock_morefun")) {
                    // Stored as an int: 1 gives true, while 0, any other value or a missing entry
                    // gives false.
                    boolean isOfficialPkg = appInfo.metaData.getInt("IS_OFFICIAL_PKG", 0) == 1;
                    retObj.put("fbShare", true);
                    retObj.put("isOfficialPkg", isOfficialPkg);
                } else if (channel.equals("tcg_calralix")) {
                    retObj.put("push",true);
                }

            }
            catch(PackageManager.NameNotFoundException | JSONException e)
            {
                Logger.exception(TAG, e);
                // Any failure yields null rather than a partly filled object.
                retObj = null;
            }

        } while (false);

        return retObj;
    }

    public boolean isWechatShareSupported(ApplicationInfo appInfo) {
        // A missing WXAPPID falls back to "", so it counts as unsupported.
        return appInfo.metaData.getString("WXAPPID","").length() > 0;
    }
}
