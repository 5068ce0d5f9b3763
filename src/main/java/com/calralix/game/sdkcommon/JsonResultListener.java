package com.calralix.game.sdkcommon;

import org.json.JSONObject;

/**
 * Callback with one empty hook taking a status flag and JSON data.
 */
public class JsonResultListener {
    public void onResult(boolean status, JSONObject data) {

    }
}
