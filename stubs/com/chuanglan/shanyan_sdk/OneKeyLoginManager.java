package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

/**
 * Stand-in for the Shanyan one-key login SDK (a vendor AAR, not served), a sign-in service. The
 * carrier is the device SIM's operator. getPhoneInfo pre-fetches the number from the carrier (the
 * "scrip", kept until used or cleared): 1022, or 1023 without a known carrier. openLoginAuth opens
 * the auth page (1000) and, the user pressing the login button, answers 1000 with a one-time token
 * naming the app (its id kept in ShanYanSdkState) and the carrier, which the game's server
 * redeems for the number.
 */
public class OneKeyLoginManager {
    private static OneKeyLoginManager instance;
    private Context context;
    private String scrip;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        ShanYanSdkState.appId = appId;
        listener.getInitStatus(1022, "{\"message\":\"init ok\"}");
    }

    public void setDebug(boolean debug) {
    }

    public String getOperatorType(Context context) {
        String sim = context.getSystemService(TelephonyManager.class).getSimOperator();
        switch (sim == null ? "" : sim) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "UNKNOWN";
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String operator = getOperatorType(context);
        if (operator.equals("UNKNOWN")) {
            listener.getPhoneInfoStatus(1023, "{\"message\":\"no carrier for one-key login\"}");
            return;
        }
        scrip = ShanYanSdkState.appId + ":" + operator + ":" + System.currentTimeMillis();
        listener.getPhoneInfoStatus(1022, "{\"operator\":\"" + operator + "\"}");
    }

    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (scrip == null) {
            getPhoneInfo((code, result) -> {
                if (code != 1022) {
                    openListener.getOpenLoginAuthStatus(code, result);
                }
            });
            if (scrip == null) {
                return;
            }
        }
        openListener.getOpenLoginAuthStatus(1000, "{\"message\":\"auth page opened\"}");
        String token = Base64.encodeToString(scrip.getBytes(), Base64.NO_WRAP);
        scrip = null;
        loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"" + token + "\"}");
    }

    public void clearScripCache(Context context) {
        scrip = null;
    }
}
