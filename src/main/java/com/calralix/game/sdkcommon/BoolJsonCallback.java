/*
 * Callback that receives a success flag and a JSON message; its default body ignores both.
 */
package com.calralix.game.sdkcommon;

import org.json.JSONObject;

public abstract class BoolJsonCallback {
    public void onResult(boolean success, JSONObject msg){}
}
