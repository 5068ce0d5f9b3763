/*
 * Adapts the TapTap SDK to the game's common SDK interface by overriding GameSdkBase hooks.
 * queryPayState reads the TapTap client id and token from the app's manifest meta-data and
 * initializes TapTapSdk with them. verifyRealName runs a TapTap login and hands the account and
 * access-token fields to the caller as a ProductInfo, while getUserInfo reads the same fields back
 * as JSON from the current account. Other hooks open, close and publish to TapTap moments, log
 * user and purchase events, check for game updates, open reviews and log out.
 */
package com.calralix.sdks.taptap;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.Nullable;

import com.calralix.game.sdkcommon.ProductInfo;
import com.calralix.game.sdkcommon.GameSdkApi;
import com.calralix.game.sdkcommon.GameSdkBase;
import com.calralix.game.sdkcommon.ExitCallback;
import com.calralix.game.sdkcommon.PayCallback;
import com.calralix.game.sdkcommon.ResultCallback;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapEventOptions;
import com.taptap.sdk.core.TapTapLanguage;
import com.taptap.sdk.core.TapTapPurchasedEvent;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.AccessToken;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.moment.TapTapMoment;
import com.taptap.sdk.moment.model.PublishMetaData;
import com.taptap.sdk.review.TapTapReview;
import com.taptap.sdk.update.TapTapUpdate;
import com.taptap.sdk.update.TapTapUpdateCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKImpl extends GameSdkBase implements GameSdkApi {
    private String tag = "TaptapSDK";
    /**
     * Private and assigned only here, so getOAID returns this initial value.
     */
    private String oaid = "";
    @Override
    public void onActivityStart(Activity activity) {
        // Asks TapTap moments to fetch notifications whenever an activity starts.
        TapTapMoment.fetchNotification();
    }

    @Override
    public JSONObject getUserInfo() {
        JSONObject user = new JSONObject();
        try {
            TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
            // Fields are filled only when a TapTap account is logged in; otherwise the empty
            // object is returned. channelID and channelUserID both carry the open id.
            if(currentTapAccount != null) {
                user.put("channelID", currentTapAccount.getOpenId());
                user.put("channelUserID", currentTapAccount.getOpenId());
                user.put("channelUserName", currentTapAccount.getName());
                AccessToken accessToken = currentTapAccount.getAccessToken();
                user.put("kid", accessToken.getKid());
                user.put("macAlgorithm", accessToken.getMacAlgorithm());
                user.put("macKey", accessToken.getMacKey());
                user.put("tokenType", accessToken.getTokenType());
            }
        } catch (JSONException e) {
            Log.e(tag, e.toString());
        } catch (Exception e) {
            // Any other exception while reading the account or its token is logged too, and the
            // caller gets whatever fields were put before it was thrown.
            Log.e(tag, e.toString());
        }
        return user;
    }

    @Override
    public void initApplication(Application application) {
    }

    @Override
    public void queryPayState(Activity activity, ExitCallback cb) {
        try {
            // Client id and token come from the application's manifest meta-data under
            // TapTapClientId and TapTapClientToken.
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String tapTapClientId = info.metaData.getString("TapTapClientId");
            Log.e(tag, "tapTapClientId: " + tapTapClientId);
            String tapTapClientToken = info.metaData.getString("TapTapClientToken");
            JSONObject extras = new JSONObject();
            TapTapEventOptions options = TapTapEventOptions.builder()
                    .channel("taptap")
                    .autoIAPEventEnabled(false)
                    .overrideBuiltInParameters(false)
                    .properties(extras)
                    .build();
            // Builds SDK options from the manifest values with SDK logging turned off, then
            // initializes TapTapSdk with this activity.
            TapTapSdkOptions sdkOptions = new TapTapSdkOptions(tapTapClientId, tapTapClientToken, 0);
            sdkOptions.setEnableLog(false);
            TapTapSdk.init(activity, sdkOptions);
            Log.e(tag, "taptap-sdk init success!");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(tag, e.getLocalizedMessage(), e);
            // cb is called only here, when the package's own ApplicationInfo can't be found; a
            // successful init returns without calling it.
            cb.onSuccess();
        }
    }

    @Override
    public void verifyRealName(Activity activity, Object info, PayCallback cb) {

        Log.e(tag, "taptap login!");
        // Requests the public_profile scope. The result comes back asynchronously through the
        // TapTapCallback below, so cb is called later rather than before this method returns.
        TapTapLogin.loginWithScopes(activity, new String[]{"public_profile"}, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount tapTapAccount) {
                // Copies the token fields and the account's open id, name and avatar into a
                // ProductInfo; openId and userId both get the open id.
                ProductInfo sdkUser = new ProductInfo();
                sdkUser.channel = "taptap";
                AccessToken accessToken = tapTapAccount.getAccessToken();
                sdkUser.kid = accessToken.getKid();
                sdkUser.macAlgorithm = accessToken.getMacAlgorithm();
                sdkUser.macKey = accessToken.getMacKey();
                sdkUser.tokenType = accessToken.getTokenType();
                sdkUser.openId = tapTapAccount.getOpenId();
                sdkUser.userId = tapTapAccount.getOpenId();
                sdkUser.userName = tapTapAccount.getName();
                sdkUser.avatar = tapTapAccount.getAvatar();
                Log.e(tag, "sdkUser: " + sdkUser.toString());
                cb.onFinished(sdkUser);
            }

            @Override
            public void onCancel() {
                Log.e(tag, "taptap Cancel");
                // Cancel and failure both report through onResult with the same argument, so the
                // caller can't tell them apart from it.
                cb.onResult("");
            }

            @Override
            public void onFail(TapTapException e) {
                Log.e(tag, "taptap onFail: " + e.toString());
                cb.onResult("");
            }
        });
    }


    @Override
    public void onSdkStop(Activity activity) {
        // Logs out only when an account is currently logged in.
        if (TapTapLogin.getCurrentTapAccount() != null) {
            Log.e(tag, "taptap logout!");
            // 登出
            TapTapLogin.logout();
        }
    }

    @Override
    public void onSdkRestart(Activity activity) {
        // Starts TapTap's game update check; a cancel is ignored.
        TapTapUpdate.updateGame(activity, new TapTapUpdateCallback() {
            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onSdkResume(Activity activity) {
    }

    @Override
    public void onSdkBackPressed(Activity activity) {
        // Closes the TapTap moment view on back press.
        TapTapMoment.close();
    }

    @Override
    public void recordLog(String cpid, JSONObject serverInfo) {
        // Passes cpid and serverInfo straight to TapTapEvent.setUserId.
        TapTapEvent.setUserId(cpid, serverInfo);
        Log.d(tag, "setUserId: " + cpid);
    }

    @Override
    public void setServerInfo(JSONObject info) {
        try {
            JSONObject extras = new JSONObject();
            // Needs orderId, productName and a money value readable as an int; if any is missing
            // or unreadable, the JSONException is logged and no event is sent. For example orderId
            // A1, productName Gem and money 6 log a purchase of 6 in CNY with empty extras.
            String orderId = info.getString("orderId");
            String productName = info.getString("productName");
            int money = info.getInt("money");
            // Currency and payment method are fixed strings, not read from info.
            TapTapEvent.logPurchasedEvent(new TapTapPurchasedEvent(orderId, productName, money, "CNY", "微信", extras));
            Log.d(tag, "taptap logPurchasedEvent-> orderId: " + orderId + " productName: " + productName + " money: " + money);
        } catch (JSONException e) {
            Log.e(tag, e.getLocalizedMessage(), e);
        }

    }

    @Override
    public void setRequestCode(Activity activity, int requestCode) {
        // Ignores both arguments and sets the SDK's preferred language to automatic.
        TapTapSdk.setPreferredLanguage(TapTapLanguage.AUTO);
    }

    @Override
    public void setRewardCallback(Activity activity, ResultCallback rewardCallback) {
        Log.e(tag, "taptap initMoment!");
        // Forwards every moment callback code and extra string unchanged to rewardCallback.
        TapTapMoment.setCallback(new TapTapMoment.TapTapMomentCallback() {
            @Override
            public void onCallback(int callbackCode, @Nullable String extraParams) {
                Log.e(tag, "Moment callback: " + callbackCode + " msg: " + extraParams);
                rewardCallback.onCallback(callbackCode, extraParams);
            }
        });
    }

    @Override
    public void initPush(Activity activity) {
        // Opens the TapTap moment view.
        TapTapMoment.open();
    }

    @Override
    public void bindPhone(Activity activity, String content, String imagePaths) throws JSONException {
        // The game sends its image paths here. split drops trailing empty pieces but keeps inner
        // ones and does not trim. For example, "a,b,,c" gives four paths including "", "a,b,,"
        // gives two, and " a" keeps its space.
        String[] pathArray = imagePaths.split(",");
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < pathArray.length; i++) {
            pathList.add(pathArray[i]);
        }
        // Publishes the content with the split image paths and an empty second list.
        TapTapMoment.publish(new PublishMetaData(
                content,
                pathList,
                new ArrayList<String>()));
    }

    @Override
    public String getOAID() {
        return oaid;
    }

    @Override
    public void openReview() {
        // Delegates to TapTapReview.openReview.
        TapTapReview.openReview();
    }


}
