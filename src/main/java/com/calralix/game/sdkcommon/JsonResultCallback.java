package com.calralix.game.sdkcommon;

import org.json.JSONObject;

/**
 * Callback with one empty hook taking a status flag and JSON data; it is unrelated to
 * JsonResultListener, so neither can stand in for the other.
 */
public class JsonResultCallback {
    public void onResult(boolean status, JSONObject data) {

    }
}
