/*
 * Wraps the WeChat open SDK for login, payment, sharing and mini-program launch behind one shared
 * instance. initApp must store the app id before createApi, which builds the IWXAPI only for a
 * non-empty id; until then api stays null and every request reports an initialization error
 * through its callback. Requests go out with api.sendReq, and WeChat's replies arrive through
 * WXEntryBaseActivity, which passes intents to handleIntent and results to onLoginResp, onPayResp
 * or onShareResp. The caller must set the matching callback before a request, since each response
 * method reads the callback field when the reply arrives.
 */
package com.calralix.sdks.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.calralix.game.sdkcommon.ProductInfo;
import com.calralix.game.sdkcommon.PayCallback;
import com.calralix.game.sdkcommon.OrderCallback;
import com.calralix.game.sdkcommon.ResultJsonCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatWrapper {
	/**
	 * Lazily created by getInstance; the entry activity and the game share it, so every field
	 * below is process-wide.
	 */
	private static WechatWrapper instance = null;

    private String appId;
    /**
     * Set together with api in createApi, so it is non-null whenever api is; the share methods use
     * it for resources and assets only after their api check.
     */
    private Activity activity;
    private ResultJsonCallback shareCallback = null;
    private PayCallback loginCallback = null;
    private OrderCallback payCallback = null;
	private String tag = "WechatWrapper";
    private IWXAPI api = null;
    /**
     * Scene passed to the last shareWebpage or shareMiniProgram call, echoed back in the JSON that
     * onShareResp gives shareCallback.
     */
    private int shareScene = 0;

    /**
     * Encodes a bitmap as PNG into a new byte array, used for every share thumbnail.
     */
    private byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycles the source only when the caller asks; shareImage passes true because its
        // thumbnail is used nowhere else.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            android.util.Log.d("shareApp2Wechat", e.getLocalizedMessage());
            e.printStackTrace();
        }
        if (result == null) {
            android.util.Log.d("shareApp2Wechat", "bmp data is null!");
        } else {
            android.util.Log.d("shareApp2Wechat", "bmp data length = " + result.length);
        }
        return result;
    }

    /**
     * Draws from a 62-character alphabet. The nextInt bound must equal chars' length, or charAt
     * throws or some characters are never picked.
     */
    private String randomString(int length) {
         String chars ="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
         Random random = new Random();
         StringBuffer sb = new StringBuffer();
         for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(chars.charAt(number));
         }
         return sb.toString();
    }

    /**
     * Synchronized so two threads calling first at once can't create two instances.
     */
    public static synchronized WechatWrapper getInstance() {
        if (instance == null)
            instance = new WechatWrapper();

        return instance;
    }

    public void createApi(Activity activity) {
		android.util.Log.d(tag, "============ createApi!!!!!!");
        // With a null or empty appId nothing is created, so initApp has to run first.
        if (appId != null && appId.length() > 0) {
            this.activity = activity;
            // 实例化API
            api = WXAPIFactory.createWXAPI(activity, appId, true);
            // 注册appid
            api.registerApp(appId);

            // From API 33 the overload taking receiver flags is used and the receiver is marked
            // exported, so a broadcast sent from another app can reach it; older versions use the
            // two-argument overload. Both receivers register the app id again whenever
            // ACTION_REFRESH_WXAPP arrives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                android.util.Log.d(tag, "registerReceiver-1");
                activity.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // 将该app注册到微信
                        api.registerApp(appId);
                    }
                }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP), Context.RECEIVER_EXPORTED);
                android.util.Log.d(tag, "registerReceiver-1 finish");
            } else {
                android.util.Log.d(tag, "registerReceiver-0");
                activity.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // 将该app注册到微信
                        api.registerApp(appId);
                    }
                }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
                android.util.Log.d(tag, "registerReceiver-0 finish");
            }
        }
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler callback) {
        // Intents that arrive before createApi are ignored.
        if (api != null) {
            api.handleIntent(intent, callback);
        }
    }

    public void initApp(String appId) {
		android.util.Log.d(tag, String.format("============ initApp with appId = %s !!!!!!", appId));
        // Only stores the id; createApi must still be called to build the API.
        this.appId = appId;
    }

    public void loginWithWechat() {
        if (api != null) {
            // Each failure path reports once and clears loginCallback, so a later response can't
            // report the same login twice.
            if (!api.isWXAppInstalled()) {
                if (loginCallback != null) {
                    loginCallback.onResult("请安装最新版微信");
                    loginCallback = null;
                }
                return;
            }
            // The authorization reply arrives later through WXEntryBaseActivity into onLoginResp;
            // state is a fixed string.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "tcg.king";
            api.sendReq(req);
        } else {
            if (loginCallback != null) {
                loginCallback.onResult("微信初始化失败");
                loginCallback = null;
            }
        }
    }

    public void onLoginResp(SendAuth.Resp resp) {
        // Responses with no pending callback are dropped.
        if (loginCallback != null) {
            String message;
            if (api == null) {
                message = "微信初始化失败";
                loginCallback.onResult(message);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // 用户同意
                ProductInfo sdkUser = new ProductInfo();
                // On success only the authorization code is filled in, and the code itself is not
                // logged.
                sdkUser.code = resp.code;
				android.util.Log.d(tag, "wechat login: code received");
                loginCallback.onFinished(sdkUser);
            } else {
                if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    message = "微信授权被拒绝";
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    message = "取消登录";
                } else {
                    // Any other code includes WeChat's errStr in the message.
                    message = "登录失败：" + resp.errStr;
                }
                loginCallback.onResult(message);
            }
            // Cleared after any reply, so the next login needs setLoginCallback again.
            loginCallback = null;
        }
    }

    public void payWithWechat(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        if (api != null) {
            // As with login, each failure path reports through onError once and clears
            // payCallback.
            if (!api.isWXAppInstalled()) {
                if (payCallback != null) {
                    payCallback.onError("请安装最新版微信");
                    payCallback = null;
                }
                return;
            }
            PayReq request = new PayReq();
            // appId comes from initApp, and the reply arrives later in onPayResp.
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;
            api.sendReq(request);
        } else {
            if (payCallback != null) {
                payCallback.onError("微信初始化失败");
                payCallback = null;
            }
        }
    }

    public void onPayResp(BaseResp resp) {
        if (payCallback != null) {
            String errorMessage;
            if (api == null) {
                errorMessage = "微信初始化失败";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Success calls onOrder with null and returns before onError.
                payCallback.onOrder(null);
                return;
            } else {
                // Only a general error includes WeChat's errStr; a cancel and any other code get
                // fixed messages.
                if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                    errorMessage = "支付失败：" + resp.errStr;
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    errorMessage = "取消支付";
                } else {
                    errorMessage = "支付失败";
                }
            }
            payCallback.onError(errorMessage);
	    }
    }

    public void onShareResp(BaseResp resp) {
        // Without an API every share reply is a failure with null data.
        if (api == null) {
            if (shareCallback != null)
                shareCallback.onResult(false, null);
            return;
        }

        if (shareCallback != null) {
            // Example: after shareWebpage(1, ...) succeeds, the callback gets true and an object
            // whose errCode is ERR_OK and whose scene is 1. If building the JSON throws, the
            // exception is only printed and shareCallback isn't called.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                try {
                    JSONObject jObj = new JSONObject();
                    jObj.put("errCode", resp.errCode);
                    jObj.put("scene", shareScene);
                    shareCallback.onResult(true, jObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any non-OK code, cancel included, reports false with null data.
                shareCallback.onResult(false, null);

            }
        }
    }

    public void openMiniProgram(String path, String originId) {
        // Failures here report through shareCallback; a launch reply is only logged by
        // WXEntryBaseActivity.
        if (api == null) {
            if (shareCallback != null)
                shareCallback.onResult(false, null);
            return;
        }

        if (!api.isWXAppInstalled()) {
            if (shareCallback != null)
                shareCallback.onResult(false, null);
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        req.path = path;
        // Always launches the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public void shareWebpage(int shareScene, String title, String description, String webpageUrl) {
        if (api == null) {
            if (shareCallback != null)
                shareCallback.onResult(false, null);
            return;
        }

        if (!api.isWXAppInstalled()) {
            if (shareCallback != null)
                shareCallback.onResult(false, null);
            return;
        }

        // Stored only after both checks pass, so a failed share leaves the previous scene in
        // place.
        this.shareScene = shareScene;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The thumbnail is a bundled resource image, not taken from the page.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), WechatResources.WechatIdsA.secondId);
        msg.thumbData = bitmapToPngBytes(thumb, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-stamped transaction string marks each request with the time it was sent.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // 0 shares to a chat session; any other value, for example 1 or 2, shares to the timeline.
        if (shareScene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }

    public void shareMiniProgram(int shareScene, String title, String description, String imageUrl, String appid, String url, String path) {
        if (api == null) {
            if (shareCallback != null)
                shareCallback.onResult(false, null);
            return;
        }

        if (!api.isWXAppInstalled()) {
            if (shareCallback != null)
                shareCallback.onResult(false, null);
            return;
        }
        Log.d("NativeCall", "query = " + path);

        // Stored for onShareResp even though the request below always targets a chat session.
        this.shareScene = shareScene;

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = url;
        miniProgramObj.userName = appid; // id
        miniProgramObj.path = path;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // 正式版
        miniProgramObj.withShareTicket = true;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;
        try {
            Log.d(tag, "shareMiniProgram imgAssetPath: " + imageUrl);
            AssetManager am = activity.getAssets();
            // imageUrl is opened as a path inside the app's assets, not fetched from the network.
            InputStream is = am.open(imageUrl);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            Bitmap bmp = BitmapFactory.decodeStream(is, null, opt);
            is.close();
            // The thumbnail is scaled to 250 by 200 pixels whatever the source's aspect ratio.
            Bitmap thumb_bmp = Bitmap.createScaledBitmap(bmp, 250, 200, true);
            msg.thumbData = bitmapToPngBytes(thumb_bmp, false);
            bmp.recycle();
        } catch (IOException e) {
            Log.e(tag, e.getLocalizedMessage(), e);
            // If the asset can't be opened, the bundled resource image used by shareWebpage
            // becomes the thumbnail instead.
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), WechatResources.WechatIdsA.secondId);
            msg.thumbData = bitmapToPngBytes(thumb, false);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniprogram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    public void shareImage(int shareScene, String title, String assetImgPath) {
        if (api == null) {
            if (shareCallback != null)
                shareCallback.onResult(false, null);
            return;
        }

        if (!api.isWXAppInstalled()) {
            if (shareCallback != null)
                shareCallback.onResult(false, null);
            return;
        }

        // 初始化一个 WXImageObject 对象，填写分享的图片
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            AssetManager am = activity.getAssets();
            // Reads the full image from the app's assets; an IOException reports failure through
            // shareCallback.
            InputStream is = am.open(assetImgPath);
            Bitmap bmp = BitmapFactory.decodeStream(is, null, opt);
            is.close();
            // WXImageObject is built from the full bitmap before it is recycled below.
            WXImageObject imgObj = new WXImageObject(bmp);

            // 初始化 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // Scaling must happen before bmp.recycle() since it reads bmp's pixels; the 125 by 100
            // thumbnail is then recycled inside bitmapToPngBytes.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 125, 100, true);
            bmp.recycle();
            msg.thumbData = bitmapToPngBytes(thumbBmp, true);

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            // Same scene rule as shareWebpage: 0 is a chat session, anything else the timeline.
            if (shareScene == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // 调用api接口，发送数据到微信
            api.sendReq(req);
        } catch (IOException e) {
            Log.e(tag, e.getLocalizedMessage(), e);
            if (shareCallback != null)
                shareCallback.onResult(false, null);
        }
    }

    public void setLoginCallback(PayCallback cb) {
        // Replaces any pending login callback; loginWithWechat and onLoginResp clear it after one
        // report.
        loginCallback = cb;
    }

    public void setPayCallback(OrderCallback cb) {
        // Replaces the pay callback; payWithWechat's failure paths clear it, while onPayResp
        // leaves it set.
        payCallback = cb;
    }

    public void setShareCallback(ResultJsonCallback cb) {
        // Used by every share method and openMiniProgram and only assigned here, so it receives
        // each later share result until replaced.
        shareCallback = cb;
    }

}
