/*
 * Callback for a JSON result or a cancel; both hooks do nothing by default.
 */
package com.calralix.game.sdkcommon;

import org.json.JSONObject;

public abstract class JsonCallback2 {
    public void onJsonResult(JSONObject jso){}
    public void onCancel(){}
}
