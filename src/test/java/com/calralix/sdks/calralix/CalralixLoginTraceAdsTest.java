package com.calralix.sdks.calralix;

import static com.calralix.sdks.calralix.CalralixHosts.msg;
import static com.calralix.sdks.calralix.CalralixHosts.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import org.cocos2dx.javascript.GameHost;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Calralix platform's Shanyan one-key login, its install trace, its OAID and its ad
 * aggregator, each from its message to its answer to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class CalralixLoginTraceAdsTest {

    @Test
    public void shanyanAnswersPhoneInfoOperatorAndBothLoginAnswers() throws Exception {
        GameHost host = started();
        host.send(msg("shanyanGetPhoneInfo", "{}"));
        JSONObject info = host.reply("shanyanGetPhoneInfo").getJSONObject("args");
        assertEquals(1022, info.getInt("code"));
        assertTrue(info.getBoolean("success"));
        host.send(msg("shanyanGetOperatorType", "{}"));
        assertEquals("CMCC", host.reply("shanyanGetOperatorType").getJSONObject("args").getString("operatorType"));

        host.send(msg("shanyanClearScripCache", "{}"));
        host.send(msg("shanyanOpenLoginAuth", "{}"));
        assertTrue(host.reply("shanyanOpenLoginAuth").getJSONObject("args").getBoolean("success"));
        JSONObject status = host.reply("shanyanGetLoginStatus").getJSONObject("args");
        assertEquals(1000, status.getInt("code"));
        String token = new JSONObject(status.getString("result")).getString("token");
        assertTrue(new String(Base64.decode(token, 0)).startsWith("sy_Kq3:CMCC:"));
        assertNull(host.reply("loginDone"));

        host.send(msg("login", "{\"sdkType\":\"phonefast\"}"));
        JSONObject login = host.reply("loginDone").getJSONObject("args");
        assertTrue(login.getBoolean("success"));
        assertTrue(new String(Base64.decode(login.getJSONObject("info").getString("token"), 0)).startsWith("sy_Kq3:CMCC:"));
    }

    @Test
    public void shanyanFailsWithoutACarrierOrInit() throws Exception {
        GameHost host = started();
        shadowOf(host.activity.getSystemService(TelephonyManager.class)).setSimOperator("");
        host.send(msg("shanyanGetPhoneInfo", "{}"));
        assertFalse(host.reply("shanyanGetPhoneInfo").getJSONObject("args").getBoolean("success"));
        host.send(msg("shanyanOpenLoginAuth", "{}"));
        assertEquals(1023, host.reply("shanyanOpenLoginAuth").getJSONObject("args").getInt("code"));
        assertNull(host.reply("shanyanGetLoginStatus"));
        host.send(msg("login", "{\"sdkType\":\"phonefast\"}"));
        assertEquals("no carrier for one-key login", host.reply("loginDone").getJSONObject("args").getString("reason"));

        host = started("shanyanAppId");
        host.send(msg("shanyanOpenLoginAuth", "{}"));
        assertFalse(host.reply("shanyanOpenLoginAuth").getJSONObject("args").getBoolean("success"));
        host.send(msg("shanyanGetOperatorType", "{}"));
        assertEquals("", host.reply("shanyanGetOperatorType").getJSONObject("args").getString("operatorType"));
        host.send(msg("login", "{\"sdkType\":\"phonefast\"}"));
        assertEquals("参数错误", host.reply("loginDone").getJSONObject("args").getString("reason"));
    }

    @Test
    public void shareTraceAnswersTheInstallsTraceOrWhyNot() throws Exception {
        GameHost host = started();
        ClipboardManager clipboard = host.activity.getSystemService(ClipboardManager.class);
        host.send(msg("shareTrace", "{}"));
        assertEquals("{\"success\":false,\"var1\":404,\"var2\":\"no install trace\"}",
                host.reply("traceDone").getJSONObject("args").toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("trace", "from=page&channel=wx_share&inviter=u7"));
        host.send(msg("shareTrace", "{}"));
        assertEquals("{\"success\":true,\"var1\":\"wx_share\",\"var2\":\"from=page&inviter=u7\"}",
                host.reply("traceDone").getJSONObject("args").toString());

        host = started("sharetraceAppKey");
        host.send(msg("shareTrace", "{}"));
        assertEquals("{\"success\":false,\"var1\":-1,\"var2\":\"\"}", host.reply("traceDone").getJSONObject("args").toString());
    }

    @Test
    public void pushCidAnswersTheDevicesOaidWithoutRangers() throws Exception {
        GameHost host = started("rangersAppLogId");
        host.send(msg("pushCid", "{}"));
        assertEquals(36, host.reply("pushCid").getJSONObject("args").getString("cid").length());
    }

    @Test
    public void theAdAggregatorWithoutSubPluginsAnswersNotReady() throws Exception {
        GameHost host = started();
        int replies = host.received().size();
        host.send(msg("initAds", "{\"adUnitId\":\"rv_1\",\"buadsOdd\":30,\"gdtadsOdd\":70}"));
        assertEquals(replies, host.received().size());
        host.send(msg("adsIsReady", "{\"adsId\":\"rv_1\"}"));
        assertEquals("{\"success\":false,\"errcode\":0}", host.reply("adsReady").getJSONObject("args").toString());
        host.send(msg("showRwdAds", "{\"adsId\":\"rv_1\"}"));
        assertFalse(host.reply("finishRwdAds").getJSONObject("args").getBoolean("success"));
    }
}
