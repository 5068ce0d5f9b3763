/*
 * Callback with a success flag and JSON data, which GameSdkBase passes as null when it fails.
 */
package com.calralix.game.sdkcommon;

import org.json.JSONObject;

public abstract class ResultJsonCallback {
    public void onResult(boolean success, JSONObject data){}
}
