/*
 * Wraps the OneKeyLoginManager one-key phone login behind a lazily created singleton. initSdk
 * reads the app id from the manifest meta-data key "shanyanAppId" and starts the SDK
 * asynchronously. Only when its listener reports code 1022 does initialized become true, and every
 * other method returns early or returns an empty value until then. startOneKeyLogin opens the auth
 * page and sends its outcomes either to the per-call callbacks or to the PayCallback stored by
 * setCallback.
 */
package com.calralix.sdks.shanyan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.calralix.game.sdkcommon.ProductInfo;
import com.calralix.game.sdkcommon.PayCallback;
import com.calralix.game.sdkcommon.BoolJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ShanyanLoginWrapper {

    /**
     * Created on the first getInstance call, which is synchronized so that concurrent first calls
     * share one object.
     */
    private static ShanyanLoginWrapper instance;
    private String tag = "ShanyanWrapper";
    /**
     * Set only by initSdk's listener, and only on code 1022; nothing in this class resets it to
     * false.
     */
    private boolean initialized = false;
    /**
     * Replaced by initSdk with the meta-data value. If that lookup throws, this default is kept,
     * is not empty, and is passed to init.
     */
    private String appId = "YOUR_SHANYAN_APP_ID";
    private boolean enabled = true;
    /**
     * Used by startOneKeyLogin only when the matching per-call callback is null.
     */
    private PayCallback callback = null;

    public static synchronized ShanyanLoginWrapper getInstance() {
        if (instance == null) {
            instance = new ShanyanLoginWrapper();
        }
        return instance;
    }

    public void clearCache(Context context) {
        if (!this.initialized) {
            return;
        }
        // Before initialization this does nothing, so no cache is cleared.
        OneKeyLoginManager.getInstance().clearScripCache(context);
    }

    public String getOperatorType(Context context) {
        if (!this.initialized) {
            return "";
        }
        // Callers get "" until the SDK has reported a successful init.
        return OneKeyLoginManager.getInstance().getOperatorType(context);
    }

    public void getPhoneInfo(Context context, final BoolJsonCallback callback) {
        // No callback fires at all when the SDK is not initialized, so callers cannot wait on a
        // reply in that case.
        if (!this.initialized) {
            return;
        }
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {

            @Override
            public void getPhoneInfoStatus(int code, String result) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", result);
                    json.put("code", code);
                    // Only 1022 counts as success, the same code initSdk accepts; any other code
                    // still delivers the {result, code} JSON, with false.
                    if (1022 == code) {
                        callback.onResult(true, json);
                        return;
                    }
                    callback.onResult(false, json);
                } catch (JSONException e) {
                    Log.e(tag, e.getLocalizedMessage(), e);
                } catch (Exception e) {
                    Log.e(tag, e.getLocalizedMessage(), e);
                }
            }
        });
    }

    public void initSdk(Context context) {
        try {
            // Throws if the meta-data bundle is missing or the package cannot be resolved; the
            // catch only logs it.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData.getString("shanyanAppId");
        } catch (Exception err) {
            Log.d(tag, err.getLocalizedMessage());
        }
        Log.d(tag, "Shanyan appId: " + appId);
        // With no app id, init is never called, so initialized stays false and every other method
        // stays a no-op.
        if (appId == null || appId.isEmpty()) {
            enabled = false;
            return;
        }

        // Init completes asynchronously, so calls made right after initSdk returns still see
        // initialized as false.
        OneKeyLoginManager.getInstance().init(context, appId, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.d(tag, "getInitStatus: " + code + " result: " + result);
                if (code == 1022) {
                    initialized = true;
                }
            }
        });
        // Runs right after the init request, whatever init later reports.
        OneKeyLoginManager.getInstance().setDebug(false);
    }

    public void setCallback(PayCallback cb) {
        callback = cb;
    }

    /**
     * Results go to the two given callbacks, each with {result, code} and success for code 1000:
     * the auth page's to loginCallback, the login's to oneKeyCallback. Without them (null, as login
     * passes) they go to the callback stored by setCallback, which must then be set before this
     * method.
     */
    public void startOneKeyLogin(Context context, final BoolJsonCallback loginCallback, final BoolJsonCallback oneKeyCallback) {
        if (!this.initialized) {
            // Before init only loginCallback hears of the failure, with an empty JSON;
            // oneKeyCallback is never called here.
            if (loginCallback != null) {
                loginCallback.onResult(false, new JSONObject());
                return;
            }
            this.callback.onResult("参数错误");
            return;
        }
        // The first listener reports the opening of the auth page and the second reports the login
        // itself, so one call can produce two results.
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {

            @Override
            public void getOpenLoginAuthStatus(int code, String msg) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", msg);
                    json.put("code", code);
                    Log.d(tag, "getOpenLoginAuthStatus: " + code + " result: " + msg);
                    if (loginCallback != null) {
                        loginCallback.onResult(code == 1000, json);
                        return;
                    }
                    // With no loginCallback, a 1000 here stays silent and the outcome arrives
                    // through the second listener. On failure, msg is parsed as JSON and its
                    // "message" is forwarded, else the fixed failure string.
                    if (code != 1000) {
                        JSONObject result = new JSONObject(msg);
                        if (result.has("message")) {
                            String errMsg = result.getString("message");
                            if (errMsg != null) {
                                callback.onResult(errMsg);
                                return;
                            }
                        }
                        callback.onResult("登录失败");
                    }
                } catch (JSONException e) {
                    Log.e(tag, e.getLocalizedMessage(), e);
                    callback.onResult("登录授权失败");
                } catch (Exception e) {
                    Log.e(tag, e.getLocalizedMessage(), e);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String msg) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", msg);
                    json.put("code", code);
                    // the success result carries the login token, so it is not logged
                    Log.d(tag, "getOneKeyLoginStatus: " + code + (code == 1000 ? "" : " result: " + msg));
                    if (oneKeyCallback != null) {
                        oneKeyCallback.onResult(code == 1000, json);
                        return;
                    }
                    if (code == 1000) {
                        // On success msg must be JSON holding "token". If it is missing, the
                        // JSONException path sends the failure string instead of calling
                        // onFinished.
                        JSONObject data = new JSONObject(msg);
                        String token = data.getString("token");
                        Log.d(tag, "getOneKeyLoginStatus token received");
                        ProductInfo productInfo = new ProductInfo();
                        // Only the token is filled in; the other ProductInfo fields keep whatever
                        // defaults a new ProductInfo has.
                        productInfo.token = token;
                        callback.onFinished(productInfo);
                    } else {
                        JSONObject result = new JSONObject(msg);
                        if (result.has("message")) {
                            String errMsg = result.getString("message");
                            if (errMsg != null) {
                                callback.onResult(errMsg);
                                return;
                            }
                        }
                        callback.onResult("登录失败");
                    }
                } catch (JSONException e) {
                    Log.e(tag, e.getLocalizedMessage(), e);
                    callback.onResult("登录授权失败");
                } catch (Exception e) {
                    Log.e(tag, e.getLocalizedMessage(), e);
                }
            }
        });
    }
}
