/*
 * Callback passed to ScreenRecorder.start by NativeCall's startRecord handler. It reports the
 * start result to JS as startRecordComplete with a success flag, through the owning NativeCall's
 * callJs.
 */
package com.calralix.game.utils;

import com.calralix.game.recorder.ScreenRecorder;

import org.json.JSONException;
import org.json.JSONObject;

class RecordStartCallback extends ScreenRecorder.RecordResultCallback {
    final NativeCall owner;
    @Override
    public void onResult(boolean success){
        super.onResult(success);
        try {
            JSONObject result = new JSONObject();
            result.put("msg", "startRecordComplete");
            JSONObject data = new JSONObject();
            data.put("success", success);
            result.put("args", data);
            String resultString = result.toString();
            Logger.debug(NativeCall.TAG, "start record result: " + resultString);
            owner.callJs(resultString);
        } catch (JSONException e) {
            Logger.exception(NativeCall.TAG, e);
        }
    }

    RecordStartCallback(NativeCall call, ScreenRecorder recorder){
        // RecordResultCallback is an inner class of ScreenRecorder, so recorder.super() supplies
        // the enclosing instance its constructor needs.
        recorder.super();
        owner = call;
    }
}
