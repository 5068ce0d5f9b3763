package com.calralix.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.calralix.game.sdkcommon.GameSdkApi;
import com.calralix.game.sdkcommon.TextCallback;

import org.cocos2dx.javascript.GameHost;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK messages of callNative, through NativeCall and SDKProxy to the platform SDK: the default
 * GameSdk's answers, and which GameSdkApi method each message reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    private static String msg(String name, String args) {
        return "{\"msg\":\"" + name + "\",\"args\":" + args + "}";
    }

    @Test
    public void defaultSdkAnswersLoginUserPayBindAndInit() throws Exception {
        GameHost host = new GameHost(Collections.singletonMap("tdChannelID", "td_9"));

        host.send(msg("login", "{}"));
        JSONObject login = host.reply("loginDone").getJSONObject("args");
        assertTrue(login.getBoolean("success"));
        assertTrue(login.getJSONObject("info").getBoolean("verified"));
        assertEquals("td_9", login.getJSONObject("info").getString("tdChannelId"));

        host.send(msg("getCurrentUser", "{}"));
        assertEquals(0, host.reply("getCurrentUser").getJSONObject("args").length());

        host.send(msg("startPay", "{\"productId\":\"gem_60\",\"price\":6,\"count\":1}"));
        JSONObject pay = host.reply("finishPay").getJSONObject("args");
        assertFalse(pay.getBoolean("success"));
        assertEquals("In-app Purchase not available now", pay.getString("reason"));

        host.send(msg("bindAcc", "{}"));
        assertFalse(host.reply("bindAccDone").getJSONObject("args").getBoolean("success"));

        // GameSdk's init check reports an error, which reaches the game through AppActivity
        host.send(msg("delayInitSDK", "{}"));
        assertFalse(host.reply("initSDKDone").getJSONObject("args").getBoolean("success"));
    }

    @Test
    public void withoutAdsTypeTheSdkTypeChoosesTheAdPlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("adsType");
        new GameHost(Collections.singletonMap("sdkType", "Calralix"));
        assertEquals("com.calralix.sdks.calralix.AdvertiseImpl", SDKProxy.getInstance().advertiseImpl.getClass().getName());
    }

    @Test
    public void otherSdkMessagesAnswerAsTheDefaultSdkDoes() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        String[][] cases = {
                {"isTourist", "{}", "isTourist", "{\"isTourist\":false}"},
                {"shareByParam", "{}", "shareByParam", "{\"success\":false}"},
                {"shareLink", "{\"title\":\"t\",\"link\":\"l\"}", "shareLinkComplete", "{\"success\":false}"},
                {"shareImage", "{\"message\":\"m\",\"assetPath\":\"a.png\",\"shareType\":0}", "shareImageComplete", "{\"success\":false}"},
                {"androidRequestProducts", "{\"productIds\":[\"gem_60\"]}", "androidGetProducts", "{\"success\":false}"},
                {"adsIsReady", "{\"adsId\":\"a1\"}", "adsReady", "{\"success\":false,\"errcode\":0}"},
                {"showRwdAds", "{\"adsId\":\"a1\"}", "finishRwdAds", "{\"success\":false}"},
                {"getSDKInfo", "{\"key\":\"channel\"}", "getSDKInfo", "{\"value\":\"\"}"},
                {"rangersGetChannel", "{}", "rangersGetChannel", "{\"channel\":\"\"}"},
                {"seGetDistinctId", "{}", "seGetDistinctId", "{\"distinctId\":\"\"}"},
                {"getParentChannelType", "{}", "getParentChannelType", "{\"parentChannelType\":\"\"}"},
        };
        for (String[] c : cases) {
            assertTrue(c[0], host.send(msg(c[0], c[1])));
            assertEquals(c[0], c[3], host.reply(c[2]).getJSONObject("args").toString());
        }
        assertFalse(host.send(msg("noSuchMessage", "{}")));
        assertFalse(host.send("{\"msg\":\"getLocale\"}"));
    }

    /**
     * Puts an SDK in place that records the GameSdkApi methods called and asks for the given
     * permissions.
     */
    private static List<String> recordSdkCalls(String... permissions) {
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        GameSdkApi recorder = (GameSdkApi) Proxy.newProxyInstance(GameSdkApi.class.getClassLoader(),
                new Class<?>[]{GameSdkApi.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (args != null && args[args.length - 1] instanceof TextCallback) {
                        ((TextCallback) args[args.length - 1]).onSuccess("done");
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : type == String.class ? ""
                            : type == String[].class ? permissions : null;
                });
        ReflectionHelpers.setField(SDKProxy.getInstance(), "sdkImpl", recorder);
        return calls;
    }

    @Test
    public void sdkPermissionsAreAskedForAtMostOnceADay() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        List<String> calls = recordSdkCalls("android.permission.ACCESS_WIFI_STATE");
        host.grantPermissions = false;
        host.send(msg("delayInitSDK", "{}"));
        ShadowActivity.PermissionsRequest asked = shadowOf(host.activity).getLastRequestedPermission();
        assertEquals("android.permission.ACCESS_WIFI_STATE", asked.requestedPermissions[0]);
        // a denial still goes on to the SDK's init
        assertTrue(calls.contains("queryPayState"));

        calls.clear();
        host.send(msg("delayInitSDK", "{}"));
        assertSame(asked, shadowOf(host.activity).getLastRequestedPermission());
        assertTrue(calls.contains("queryPayState"));
    }

    @Test
    public void eachMessageReachesTheSdkMethodOfItsJob() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        List<String> calls = recordSdkCalls();
        String args = "{\"userId\":\"u1\",\"userName\":\"n\",\"level\":3,\"serverId\":1,\"serverName\":\"s1\",\"isNew\":true,"
                + "\"title\":\"t\",\"description\":\"d\",\"url\":\"http://x/y\",\"scene\":0,\"miniProgramAppId\":\"gh_1\","
                + "\"query\":\"q\",\"imgAssetPath\":\"i.png\",\"link\":\"l\",\"path\":\"p\",\"language\":1,\"isCallback\":\"1\","
                + "\"productIds\":[\"p1\"],\"message\":\"m\",\"assetPath\":\"a.png\",\"shareType\":1,\"param\":{},\"roleId\":\"r1\","
                + "\"content\":\"c\",\"imagePaths\":\"a,b\",\"type\":\"1\",\"isSuccess\":true,\"name\":\"n\",\"contentId\":\"c1\","
                + "\"number\":1,\"channel\":\"ch\",\"currency\":\"CNY\",\"amount\":6,\"accountID\":\"a\",\"accountId\":\"a\","
                + "\"key\":\"k\",\"value\":\"v\",\"eventName\":\"e\",\"isBoxHide\":\"1\",\"actionParam\":{},\"tradeNo\":\"o1\","
                + "\"roleName\":\"rn\",\"roleLevel\":2,\"vipLevel\":0,\"dataType\":1,\"productId\":\"p1\",\"price\":6,\"count\":1}";
        String[][] routes = {
                {"startPay", "requestPurchase"}, {"td_onItemUse", "reportCustomEvent"},
                {"showGameCenterAchievement", "onSdkPause"}, {"platformAchieveDone", "showExitDialog"},
                {"exitGame", "setAdCallback"}, {"getCurrentUser", "getUserInfo"}, {"login", "verifyRealName"},
                {"logout", "onSdkStop"}, {"shareByParam", "requestSubscribe"}, {"shareApp2Wechat", "recordRoleLogin"},
                {"shareMiniProgram2Wechat", "submitRoleInfo"}, {"shareLink", "sendSms"},
                {"openMiniProgramWechat", "queryOrders"}, {"onEnterGame", "reportRoleLevel"},
                {"onCreateRole", "showLoginDialog"}, {"onLevelUp", "startPayment"}, {"openReview", "openReview"},
                {"setPreferredLanguage", "setRequestCode"}, {"androidRequestProducts", "requestPermissions"},
                {"openAppComment", "fetchShareInfo"}, {"pushCid", "setErrorCallback"}, {"delayInitSDK", "queryPayState"},
                {"shareImage", "requestAntiAddiction"}, {"sdkStatistic", "reportUserAction"},
                {"verifyFatigue", "setShareCallback"}, {"accountLogOff", "loginWithHandler"}, {"bindAcc", "checkLogin"},
                {"isTourist", "isSupported"}, {"initMoment", "setRewardCallback"}, {"openMoment", "initPush"},
                {"fetchMomentNotification", "onActivityStart"}, {"closeMoment", "onSdkBackPressed"},
                {"publishMoment", "bindPhone"}, {"rangersStartTrack", "destroyAll"}, {"rangersRegister", "setSoundEnabled"},
                {"rangersPurchase", "recordLoginEvent"}, {"rangersLogin", "setBooleanConfig"},
                {"rangersSetCurrentUserID", "setProxyHost"}, {"rangersGetChannel", "getChannelName"},
                {"rangersGetExtra", "getSdkVersion"}, {"openAccountCenter", "showAd"}, {"xhRegister", "openWebPage"},
                {"xhLogin", "showToast"}, {"xhPay", "submitExtendedData"}, {"xhPackageId", "getDeviceToken"},
                {"xhGameId", "getUserToken"}, {"xhSubmitRole", "recordAdEvent"}, {"xhExit", "onSdkUnload"},
                {"getSDKInfo", "getSDKInfo"}, {"isBindEmail", "requestFriends"}, {"startGDTAction", "clearSession"},
                {"registerGDTAction", "setSwitch"}, {"loginGDTAction", "setStatus"}, {"purchaseGDTAction", "reportPayment"},
                {"logActionGDTAction", "trackEvent"}, {"setCurrentUserIDGDTAction", "setUserId"},
                {"getGDTChannel", "getAppChannel"}, {"seGetDistinctId", "getUserName"}, {"seSetChannel", "clearCache"},
                {"seSetSuperProperties", "saveCache"}, {"seLogin", "login"}, {"seLogout", "logout"},
                {"seTrackAppLogin", "setGameConfig"}, {"seTrackAppRegister", "saveState"}, {"seTrackPurchase", "updateConfig"},
                {"seTrackOrder", "handleServerMessage"}, {"seTrack", "setExtraInfo"}, {"seTrackFirstEvent", "setUserData"},
                {"seReportEventImmediately", "clearUser"}, {"thinkingInit", "onSdkForeground"},
                {"thinkingLogin", "openPayPage"}, {"thinkingSetSuperProperties", "showBanner"},
                {"thinkingTrack", "showPayResult"}, {"thinkingUserSet", "showUserCenter"},
                {"shanyanGetPhoneInfo", "showExitPage"}, {"shanyanOpenLoginAuth", "registerPayCallbacks"},
                {"shanyanClearScripCache", "onSdkResume"}, {"shanyanGetOperatorType", "getSessionId"},
                {"shareTrace", "setLoginListener"}, {"shareVideo", "handleDeepLink"},
                {"initMomentScene", "onSdkBackground"}, {"openAdCenter", "showFloatWindow"},
        };
        for (String[] route : routes) {
            calls.clear();
            host.send(msg(route[0], args));
            assertTrue(route[0] + " reached " + calls, calls.contains(route[1]));
        }
        // an SDK that logs the account off reports success
        assertTrue(host.reply("accountLogOffDone").getJSONObject("args").getBoolean("success"));
        calls.clear();
        host.send(msg("sdkStatistic", "{\"name\":\"n\",\"param\":{}}"));
        assertEquals(Collections.singletonList("showAnnouncement"), calls);
    }
}
