/*
 * Wraps BDConvert conversion tracking, OAID lookup through DeviceIdentifier and HumeSDK channel
 * reading behind one shared instance bound to the activity given to init. init stores the activity
 * and runs initSdk, which reads the manifest meta-data and registers DeviceIdentifier. When an app
 * id is set, initSdk also starts BDConvert with lifecycle callbacks that update the initialized
 * and initializing flags. register and purchase forward events only after those callbacks report
 * success. SDK errors are posted as JSON to a fixed error-report URL when the manifest enables it.
 */
package com.calralix.sdks.rangersapp;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.bytedance.ads.convert.hume.readapk.HumeSDK;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class RangersAppLogTool {
    /**
     * Created on the first getInstance call and shared by all callers; it keeps one activity, the
     * latest passed to init.
     */
    private static RangersAppLogTool instance;
    private String logTag = "RangersAppLogTool";
    private Activity activity = null;
    /**
     * initialized turns true only in onInitSuccess; initializing covers the time between starting
     * BDConvert and its success or failure callback.
     */
    private boolean initialized = false;
    private boolean initializing = false;
    /**
     * Cleared when the manifest id is missing or 0 and never set back, which turns register and
     * purchase into no-ops.
     */
    private boolean appIdValid = true;
    /**
     * Set once DeviceIdentifier is registered, either by initSdk or on first use by getOaid.
     */
    private boolean oaidReady = false;
    private boolean sendLogEnabled = false;

    private void initSdk() {
        try {
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for a missing key, and the concatenation never yields null
            // or empty, so the "0" test below is what catches a missing id; a manifest without
            // meta-data leaves ai.metaData null, and that NullPointerException is not caught here.
            String rangersAppLogId = ai.metaData.getInt("rangersAppLogId") + "";

            Log.d(logTag, "RangersAppLogTool appId: " + rangersAppLogId);

            // Only an integer meta-data value of 1 turns on reportError; a missing key or any
            // other number leaves it off.
            String rangersSendLog = ai.metaData.getInt("rangersSendLog") + "";
            if (!TextUtils.isEmpty(rangersSendLog) && rangersSendLog.equals("1")) {
                sendLogEnabled = true;
            }

            // Registered before the app-id check so OAID lookup works even when conversion
            // tracking is turned off.
            DeviceIdentifier.register((Application) activity.getApplicationContext());
            oaidReady = true;

            if (rangersAppLogId == null || rangersAppLogId.isEmpty() || rangersAppLogId.equals("0")) {
                appIdValid = false;
                return;
            }

            // Keeps BDConvert from being started twice when init is called again while a start is
            // pending or finished.
            if (initialized || initializing) {
                return;
            }
            Log.d(logTag, "RangersAppLogTool init!");
            initializing = true;


            BDConvertConfig config = new BDConvertConfig();
            // 配置是否自动发送初始激活事件和应用启动事件
            config.setAutoSendLaunchEvent(true);
            // 是否开启日志, 线上环境请关闭
            config.setEnableLog(false);
            config.setPlaySessionEnable(true);

            //配置 get oaid
            config.setEnableOAID(true);


            //设置链路回调
            config.setLifecycleCallback(new BDConvertLifecycleCallback() {
                @Override
                public void onInitSuccess() {
                    Log.d(logTag, "onInitSuccess");

                    initialized = true;
                    initializing = false;
                }

                @Override
                public void onInitFailure(int code, @Nullable Throwable throwable) {
                    // Clearing initializing without setting initialized lets a later init call try
                    // again.
                    initializing = false;
                    Log.e(logTag, "onInitFailure: " + code , throwable);
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("reason", code);
                        obj.put("error_msg", throwable != null ? throwable.getMessage() : "");
                        reportError("bd_convert_init_failure", obj);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onEventSendSuccess(@NonNull String logData, @NonNull String status) {
                    Log.d(logTag, "onEventSendSuccess: " + logData+"-"+status);
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("event_name",  logData);
                        obj.put("request_id", status);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onEventSendFailure(@NonNull String logData, int code, @NonNull String status, @Nullable Throwable throwable) {
                    Log.e(logTag, "onEventSendFailure: " + logData+"-"+code+" "+status, throwable);
                    try {
                        JSONObject obj = new JSONObject();
                        // Because event_name is already set, reportError keeps the SDK's logData
                        // as the event name and does not send the bd_convert_event_send_failure
                        // label passed below.
                        obj.put("event_name",  logData);
                        obj.put("reason", code);
                        obj.put("request_id", status);
                        obj.put("error_msg", throwable != null ? throwable.getMessage() : "");
                        reportError("bd_convert_event_send_failure", obj);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onOtherError(int code, @Nullable Throwable throwable) {
                    Log.e(logTag, "onOtherError: " + code , throwable);
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("reason", code);
                        obj.put("error_msg", throwable != null ? throwable.getMessage() : "");
                        reportError("bd_convert_other_error", obj);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });

            Application application = activity.getApplication();
            BDConvert.INSTANCE.init(application, config);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, e.getLocalizedMessage(), e);
        }
    }

    public static RangersAppLogTool getInstance() {
        if (instance == null) {
            instance = new RangersAppLogTool();
        }
        return instance;
    }

    private void reportError(String eventName, JSONObject args) {
        // Nothing is sent before init stores an activity, for null args, or unless rangersSendLog
        // was 1.
        if (activity == null || args == null || !sendLogEnabled) {
            return;
        }

        HttpURLConnection conn = null;
        try {
            if (!args.has("event_name")) {
                args.put("event_name",  eventName);
            }

            args.put("ts", System.currentTimeMillis());
            String oaid = getOaid();
            // Identifies the device by OAID and falls back to ANDROID_ID when the OAID is null or
            // empty.
            args.put("device", TextUtils.isEmpty(oaid) ? Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) : oaid);
            args.put("package_name", activity.getPackageName());

            URL url = new URL("https://sdk.vendor.example/report/error_report?json=1");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setConnectTimeout(3000);
            conn.setDoOutput(true);

            OutputStream outputStream = conn.getOutputStream();
            byte[] input = args.toString().getBytes("UTF-8");
            outputStream.write(input);
            outputStream.close();

            // Reading the response code makes the connection send the body and wait for the reply;
            // the code itself is not checked.
            conn.getResponseCode();
        } catch (Exception e) {
            Log.e(logTag, e.getLocalizedMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public String getChannel() {
        // Needs init to have stored an activity first; a null channel becomes an empty string.
        String channel = HumeSDK.getChannel(activity);
        channel = channel == null ? "" : channel;
        Log.d(logTag, "RangersAppLogTool->channel: " + channel);
        return channel;
    }

    public String getOaid() {
        // Registers DeviceIdentifier on first use if initSdk has not yet done so, which also needs
        // the stored activity.
        if (!oaidReady) {
            DeviceIdentifier.register((Application) activity.getApplicationContext());
            oaidReady = true;
        }
        return DeviceIdentifier.getOAID(this.activity);
    }

    public String getExtra() {
        return HumeSDK.getExtra(this.activity);
    }

    public void init(Activity activity) {
        this.activity = activity;
        // runOnUiThread runs initSdk at once when init is called on the UI thread and posts it
        // otherwise; events reported before BDConvert's success callback are dropped.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                initSdk();
            }
        });
    }

    public void setCurrentUserId(String userId) {

    }

    public void login(String userId, boolean result) {
        Log.d(logTag, "GameReport->Login: " + userId);
    }

    public void register(String userId, boolean result) throws JSONException {
        // Events are dropped until BDConvert reports success and whenever the manifest id is
        // missing or 0.
        if (!appIdValid || !initialized) {
            return;
        }
        Log.d(logTag, "GameReport->Register: " + userId);
        // 注册埋点
        ConvertReportHelper.onEventRegister(userId, result);
    }

    public void purchase(
            String orderId,
            String productId,
            String productName,
            int currencyAmount,
            String currencyType,
            String paymentType,
            int productCount, boolean isConsumable) throws JSONException {
        // Uses the same guard as register; the helper call below takes isConsumable before
        // productCount, the reverse of this method's parameter order, and ends with a fixed
        // string.
        if (!appIdValid || !initialized) {
            return;
        }
        // 支付埋点
        ConvertReportHelper.onEventPurchase(orderId, productId, productName, currencyAmount, currencyType, paymentType, isConsumable, productCount,"tt_open_id");
    }

    public void start() {
        Log.d(logTag, "AppLog.start");
    }
}
