package com.calralix.sdks.calralix;

import static com.calralix.sdks.calralix.CalralixHosts.logged;
import static com.calralix.sdks.calralix.CalralixHosts.msg;
import static com.calralix.sdks.calralix.CalralixHosts.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calralix.game.utils.NativeCall;

import org.cocos2dx.javascript.GameHost;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Calralix platform's analytics jobs: SolarEngine, the Rangers (ByteDance) conversions, the GDT
 * user actions and the channel's "thinking" analytics, each from its message to what the SDK behind
 * it received.
 */
@RunWith(RobolectricTestRunner.class)
public class CalralixAnalyticsTest {

    private static JSONObject lastReport() throws Exception {
        List<String> reports = logged("SolarEngine");
        String report = reports.get(reports.size() - 1);
        return new JSONObject().put("events", new JSONArray(report.substring(report.indexOf('['))));
    }

    @Test
    public void solarEngineTracksEachEventWithTheUserAndReportsThemTogether() throws Exception {
        GameHost host = started();
        host.send(msg("seGetDistinctId", "{}"));
        String distinctId = host.reply("seGetDistinctId").getJSONObject("args").getString("distinctId");
        assertEquals(36, distinctId.length());
        String[][] messages = {
                {"seSetChannel", "{\"channel\":\"wx_share\"}"}, {"seSetSuperProperties", "{\"key\":\"server\",\"value\":\"s1\"}"},
                {"seLogin", "{\"accountID\":\"u1\"}"}, {"seTrackAppLogin", "{\"loginType\":\"wechat\",\"status\":\"ok\"}"},
                {"seTrackAppRegister", "{\"regType\":\"wechat\",\"status\":\"ok\"}"},
                {"seTrackPurchase", "{\"orderId\":\"o1\",\"payAmount\":6,\"currencyType\":\"CNY\",\"payType\":\"wx\",\"productId\":\"p\","
                        + "\"productName\":\"n\",\"productNum\":1,\"payStatus\":1}"},
                {"seTrackOrder", "{\"orderId\":\"o1\",\"payAmount\":\"6.00\",\"currencyType\":\"CNY\",\"payType\":\"wx\",\"status\":\"paid\"}"},
                {"seTrack", "{\"eventName\":\"level_up\"}"},
                {"seTrackFirstEvent", "{\"eventName\":\"first_pay\",\"checkId\":\"u1\"}"},
                {"seReportEventImmediately", "{}"},
        };
        for (String[] m : messages) {
            assertTrue(m[0], host.send(msg(m[0], m[1])));
        }
        JSONArray events = lastReport().getJSONArray("events");
        String[] names = {"_appLogin", "_appReg", "_appPur", "_appOrder", "level_up", "first_pay"};
        assertEquals(names.length, events.length());
        for (int i = 0; i < names.length; i++) {
            JSONObject event = events.getJSONObject(i);
            assertEquals(names[i], event.getString("_event_name"));
            assertEquals("u1", event.getString("_account_id"));
        }
        // the super property as the SDK keeps it
        assertEquals("s1", RuntimeEnvironment.getApplication().getSharedPreferences("solar_engine", 0)
                .getString("super.server", null));
        assertEquals(6.0, events.getJSONObject(3).getJSONObject("_properties").getDouble("_pay_amount"), 0);
        assertEquals("wx_share", new JSONObject(NativeCall.getUaAttribution()).getString("_channel"));
        assertEquals(distinctId, new JSONObject(NativeCall.getReAttribution()).getString("_distinct_id"));

        host.send(msg("seLogout", "{}"));
        host.send(msg("seTrack", "{\"eventName\":\"quit\"}"));
        host.send(msg("seReportEventImmediately", "{}"));
        assertEquals("", lastReport().getJSONArray("events").getJSONObject(0).getString("_account_id"));
    }

    @Test
    public void withoutASolarAppIdNothingIsTracked() throws Exception {
        GameHost host = started("solarAppId");
        host.send(msg("seTrack", "{\"eventName\":\"level_up\"}"));
        host.send(msg("seReportEventImmediately", "{}"));
        assertEquals(Collections.emptyList(), logged("SolarEngine"));
        host.send(msg("seGetDistinctId", "{}"));
        assertEquals("", host.reply("seGetDistinctId").getJSONObject("args").getString("distinctId"));
        assertEquals("", NativeCall.getUaAttribution());
    }

    @Test
    public void rangersReportsConversionsAndAnswersChannelExtraAndOaid() throws Exception {
        GameHost host = started();
        host.send(msg("rangersStartTrack", "{}"));
        host.send(msg("rangersLogin", "{\"type\":\"wechat\",\"isSuccess\":true}"));
        host.send(msg("rangersSetCurrentUserID", "{\"userId\":\"u1\"}"));
        host.send(msg("rangersRegister", "{\"type\":\"wechat\",\"isSuccess\":true}"));
        host.send(msg("rangersPurchase", "{\"type\":\"o1\",\"name\":\"gem_60\",\"contentId\":\"60 gems\",\"number\":6,"
                + "\"channel\":\"CNY\",\"currency\":\"wx\",\"amount\":1,\"isSuccess\":true}"));
        assertEquals(Arrays.asList("send launch_app {}", "send register {\"method\":\"wechat\",\"is_success\":true}"),
                logged("BDConvert").subList(0, 2));
        assertTrue(logged("BDConvert").get(2).contains("\"order_id\":\"o1\",\"content_id\":\"gem_60\""));

        // the host's APK carries no channel from the ad platform
        host.send(msg("rangersGetChannel", "{}"));
        assertEquals("{\"channel\":\"\"}", host.reply("rangersGetChannel").getJSONObject("args").toString());
        host.send(msg("rangersGetExtra", "{}"));
        assertEquals(0, host.reply("rangersGetExtra").getJSONObject("args").length());
        assertEquals(36, NativeCall.getOAID().length());
        host.send(msg("pushCid", "{}"));
        assertEquals(NativeCall.getOAID(), host.reply("pushCid").getJSONObject("args").getString("cid"));
    }

    @Test
    public void gdtReportsTheUsersActionsAndTheAppChannel() throws Exception {
        GameHost host = started();
        host.send(msg("setCurrentUserIDGDTAction", "{\"userId\":\"u1\"}"));
        host.send(msg("startGDTAction", "{}"));
        host.send(msg("registerGDTAction", "{\"type\":\"wechat\",\"isSuccess\":true}"));
        host.send(msg("loginGDTAction", "{\"type\":\"phone\",\"isSuccess\":false}"));
        host.send(msg("purchaseGDTAction", "{\"type\":\"gem\",\"name\":\"60 gems\",\"contentId\":\"gem_60\",\"number\":1,"
                + "\"channel\":\"wx\",\"currency\":\"CNY\",\"amount\":600,\"isSuccess\":true}"));
        host.send(msg("logActionGDTAction", "{\"type\":\"CREATE_ROLE\",\"actionParam\":{\"role\":\"mage\"}}"));
        List<String> actions = logged("GdtAction");
        // the first app start is the delayed init's
        assertEquals(Arrays.asList("app 1110452 user  action START_APP {}", "app 1110452 user u1 action START_APP {}",
                "app 1110452 user u1 action REGISTER {\"method\":\"wechat\",\"is_success\":true}",
                "app 1110452 user u1 action LOGIN {\"method\":\"phone\",\"is_success\":false}"), actions.subList(0, 4));
        assertTrue(actions.get(4).contains("PURCHASE {\"content_type\":\"gem\""));
        assertEquals("app 1110452 user u1 action CREATE_ROLE {\"role\":\"mage\"}", actions.get(5));
        host.send(msg("getGDTChannel", "{}"));
        assertEquals("debug", host.reply("getGDTChannel").getJSONObject("args").getString("channel"));
        assertEquals("debug", NativeCall.getGdtChannel());
    }

    @Test
    public void withoutTheGdtSecretNoActionIsReported() throws Exception {
        GameHost host = started("GDT_SECRET");
        host.send(msg("startGDTAction", "{}"));
        assertEquals(Collections.emptyList(), logged("GdtAction"));
        host.send(msg("getGDTChannel", "{}"));
        assertEquals("", host.reply("getGDTChannel").getJSONObject("args").getString("channel"));
    }

    @Test
    public void thinkingEventsCarryTheAccountAndSuperPropertiesOnceInitDone() throws Exception {
        // on the taptap sub-channel only the delayed init or thinkingInit sets the helper up
        Map<String, String> meta = new HashMap<>();
        meta.put("sdkType", "Calralix");
        meta.put("subChannel", "taptap");
        GameHost host = new GameHost(meta);
        host.send(msg("thinkingTrack", "{\"eventName\":\"early\"}"));
        host.send(msg("thinkingInit", "{}"));
        host.send(msg("thinkingLogin", "{\"accountId\":\"u1\"}"));
        host.send(msg("thinkingSetSuperProperties", "{\"server\":\"s1\"}"));
        host.send(msg("thinkingTrack", "{\"eventName\":\"level_up\",\"level\":3}"));
        host.send(msg("thinkingUserSet", "{\"vip\":2}"));
        assertEquals(Arrays.asList("account u1 track level_up {\"server\":\"s1\",\"level\":3}", "account u1 user_set {\"vip\":2}"),
                logged("ThinkingAnalytics"));
    }
}
