package com.bytedance.ads.convert;

import android.app.Application;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

import org.json.JSONObject;

/**
 * Stand-in for ByteDance's conversion SDK (its own repository, not served). init reports success
 * to the lifecycle callback and, when asked, sends the launch event. Sending an event logs it
 * under the tag "BDConvert" and reports it sent, with a request id; before init nothing is sent.
 */
public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    private BDConvertConfig config;
    private int requests;

    public void init(Application application, BDConvertConfig config) {
        this.config = config;
        config.callback.onInitSuccess();
        if (config.autoSendLaunchEvent) {
            send("launch_app", new JSONObject());
        }
    }

    /** Sends one conversion event (ConvertReportHelper's events and the launch). */
    public void send(String event, JSONObject params) {
        if (config == null) {
            return;
        }
        Log.d("BDConvert", "send " + event + " " + params);
        config.callback.onEventSendSuccess(event, "req-" + (++requests));
    }
}
