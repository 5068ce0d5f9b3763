package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.database.MatrixCursor;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.calralix.game.utils.NativeCall;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The Android host for AppActivity under Robolectric, shared by GameLauncher and the tests: the
 * device (a battery at 80%, an accelerometer, media that decodes, screen capture through
 * ShadowScreenCapture), a user who answers every prompt (permissions, activities started for a
 * result, dialogs), the app's started services, and the wait that lets the work a message started
 * finish. What the device and the user do is printed on stdout.
 */
public class GameHost {
    /**
     * The app's singletons, cleared before each start because Robolectric keeps statics between
     * tests.
     */
    private static final String[] SINGLETONS = {
            "com.calralix.game.sdk.SDKProxy", "com.calralix.game.utils.NativeCall",
            "com.calralix.game.recorder.ScreenRecorder", "com.calralix.game.utils.ApkInstaller",
            "com.calralix.game.utils.PatchDownloader", "permissions.PermissionManager",
            "com.calralix.game.receivers.BatteryChangeReceiver", "com.calralix.game.utils.SensorMgr",
            "com.calralix.game.audio.MusicPlayer", "com.calralix.game.audio.SoundPlayer",
            // calralix adapter: its wrappers and the SDK stand-ins behind them
            "com.calralix.sdks.wechat.WechatWrapper", "com.calralix.sdks.shanyan.ShanyanLoginWrapper",
            "com.calralix.sdks.solarengine.SolarEngineWrapper", "com.calralix.sdks.sharetrace.ShareTraceWrapper",
            "com.calralix.sdks.rangersapp.RangersAppLogTool", "channel.ChannelSdkHelper",
            "com.chuanglan.shanyan_sdk.OneKeyLoginManager", "com.reyun.solar.engine.SolarEngineManager"};
    /** The WeChat app's package, which the host plays. */
    private static final String WECHAT = "com.tencent.mm";

    public final ActivityController<AppActivity> controller;
    public final AppActivity activity;
    /** The device's media store. */
    public final MediaStoreProvider mediaStore = new MediaStoreProvider();
    /** What the user answers to permission prompts. */
    public boolean grantPermissions = true;
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowActivity.PermissionsRequest answered;
    private final List<AlertDialog> seenDialogs = new ArrayList<>();
    private int seenToasts = 0;
    /** What the WeChat user answers: BaseResp.ErrCode.ERR_OK, ERR_USER_CANCEL, ... */
    public int wechatErrCode = BaseResp.ErrCode.ERR_OK;

    /** The app's own activities started after AppActivity (the reward pages). */
    public final List<ActivityController<? extends Activity>> startedActivities = new ArrayList<>();

    /**
     * Sets the meta-data (typed as aapt types a manifest value), then creates and starts
     * AppActivity.
     */
    public GameHost(Map<String, String> meta) throws Exception {
        for (String name : SINGLETONS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType().getName().equals(name)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // a new process: androidx.core's FileProvider caches its roots, which lie under each test's
        // own data dir
        Field fileRoots = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        Cocos2dxJavascriptJavaBridge.received.clear();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        for (Map.Entry<String, String> e : meta.entrySet()) {
            String v = e.getValue();
            if (v.matches("-?\\d+")) {
                metaData.putInt(e.getKey(), Integer.parseInt(v));
            } else if (v.equals("true") || v.equals("false")) {
                metaData.putBoolean(e.getKey(), Boolean.parseBoolean(v));
            } else {
                metaData.putString(e.getKey(), v);
            }
        }
        app.getApplicationInfo().metaData = metaData;

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        // calralix adapter: an Android ID, a China Mobile SIM, and the WeChat app, signed as the
        // OpenSDK knows it
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3f0c2e81d94b67");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46000");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = WECHAT;
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT + ".plugin.base.stub.WXPayEntryActivity");
        shadowOf(app.getPackageManager()).installPackage(wechat);
        ComponentName launcher = new ComponentName(WECHAT, WECHAT + ".ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", new WechatProvider());

        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /** Sends one message as the game's script does and waits for the work it started. */
    public boolean send(String json) throws InterruptedException {
        boolean handled = NativeCall.callNative(json);
        settle();
        return handled;
    }

    /** The messages the game has received so far. */
    public List<String> received() {
        return new ArrayList<>(Cocos2dxJavascriptJavaBridge.received);
    }

    /** The last message named msg that the game received, or null. */
    public JSONObject reply(String msg) throws JSONException {
        JSONObject found = null;
        for (String call : received()) {
            JSONObject json = new JSONObject(call.substring(call.indexOf("('") + 2, call.lastIndexOf("')"))
                    .replace("\\'", "'").replace("\\\\", "\\"));
            if (json.getString("msg").equals(msg)) {
                found = json;
            }
        }
        return found;
    }

    /**
     * Runs the main looper and answers the user's prompts until nothing has happened for a while.
     */
    public void settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= answerUser() | runStartedServices();
            // okhttp names a thread after the call it runs; a pool thread handed a call is runnable
            busy |= Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")
                    || t.getName().startsWith("OkHttp") && t.getState() == Thread.State.RUNNABLE);
            // ad mediation: a load's bidding and waterfall threads live until the load ends
            // and its common pool's threads while they run a task
            busy |= Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("dirichlet_rtb")
                    || t.getName().startsWith("dirichlet_cmn") && t.getState() == Thread.State.RUNNABLE);
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(15);
        }
    }

    private boolean answerUser() {
        boolean acted = false;
        for (; seenToasts < ShadowToast.shownToastCount(); seenToasts++) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            String[] permissions = request.requestedPermissions;
            int[] results = new int[permissions.length];
            Arrays.fill(results, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (grantPermissions) {
                shadowOf(app).grantPermissions(permissions);
            }
            System.out.println("[user] " + (grantPermissions ? "grants " : "denies ") + String.join(", ", permissions));
            activity.onRequestPermissionsResult(request.requestCode, permissions, results);
            acted = true;
        }
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; acted = true) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                continue; // the permission prompt, answered above
            } else if (started.intent.getComponent() != null && WECHAT.equals(started.intent.getComponent().getPackageName())) {
                answerAsWechat(started.intent.getExtras());
            } else if (started.requestCode >= 0) {
                System.out.println("[user] accepts " + started.intent);
                shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
            } else {
                Intent intent = started.intent;
                System.out.println("[android] starts activity " + intent + (intent.getData() != null ? " " + intent.getData() : ""));
                startOwnActivity(intent);
            }
        }
        // the app's own activities it started (the reward pages) run until they finish
        for (java.util.Iterator<ActivityController<? extends Activity>> it = startedActivities.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                System.out.println("[android] closes " + controller.get().getClass().getSimpleName());
                controller.pause().stop().destroy();
                it.remove();
                acted = true;
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing() && !seenDialogs.contains(dialog)) {
            seenDialogs.add(dialog);
            System.out.println("[user] sees dialog \"" + shadowOf(dialog).getMessage() + "\" and presses "
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            acted = true;
        }
        return acted;
    }

    /**
     * Plays the WeChat app: the user answers the request the OpenSDK sent (wechatErrCode), and
     * WeChat sends the answer the way it does, through the OpenSDK's message channel, to the
     * requesting package's wxapi activity (WXPayEntryActivity for a payment), which it starts.
     */
    private void answerAsWechat(Bundle request) {
        if (request == null || !request.containsKey("_wxapi_command_type")) {
            System.out.println("[wechat] opens");
            return;
        }
        int type = request.getInt("_wxapi_command_type");
        BaseResp resp = type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp()
                : type == ConstantsAPI.COMMAND_PAY_BY_WX ? new PayResp()
                : type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM ? new WXLaunchMiniProgram.Resp() : new SendMessageToWX.Resp();
        resp.errCode = wechatErrCode;
        resp.transaction = request.getString("_wxapi_basereq_transaction");
        if (resp instanceof SendAuth.Resp && wechatErrCode == BaseResp.ErrCode.ERR_OK) {
            ((SendAuth.Resp) resp).code = UUID.randomUUID().toString().replace("-", "");
        } else if (resp instanceof PayResp) {
            PayReq pay = new PayReq();
            pay.fromBundle(request);
            ((PayResp) resp).prepayId = pay.prepayId;
        }
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getString(ConstantsAPI.APP_PACKAGE);
        args.targetClassName = args.targetPkgName + (resp instanceof PayResp ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity");
        args.content = request.getString(ConstantsAPI.CONTENT);
        args.bundle = answer;
        System.out.println("[wechat] request " + type + ", the user answers " + wechatErrCode + "; WeChat starts " + args.targetClassName);
        try {
            MMessageActV2.send(app.createPackageContext(WECHAT, 0), args);
            Intent delivered = shadowOf(activity).getNextStartedActivityForResult().intent;
            Robolectric.buildActivity(Class.forName(delivered.getComponent().getClassName()).asSubclass(Activity.class), delivered).setup();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat's provider for the OpenSDK's requests that do not go by intent: here, opening a mini
     * program.
     */
    private class WechatProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (!uri.getPath().equals("/launchWXMiniprogram")) {
                return null;
            }
            Bundle request = new Bundle();
            request.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM);
            request.putString(ConstantsAPI.APP_PACKAGE, app.getPackageName());
            request.putString(ConstantsAPI.CONTENT, uri.toString());
            new Handler(Looper.getMainLooper()).post(() -> answerAsWechat(request));
            return new MatrixCursor(new String[0]);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    private void startOwnActivity(Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())
                && !intent.getComponent().getClassName().equals(AppActivity.class.getName())) {
            try {
                startedActivities.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean runStartedServices() throws InterruptedException {
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) {
            return false;
        }
        System.out.println("[android] starts service " + intent.getComponent().getClassName());
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /**
     * A small HTTP file server on this machine: GET of a file under the folder, with
     * "Range: bytes=N-".
     */
    public static HttpServer serve(File folder) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                String range = exchange.getRequestHeaders().getFirst("Range");
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body, from, body.length - from);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The device's media store as an app with legacy external storage sees it: it keeps each row it
     * is given, the file path (_data) included, which Robolectric's own media provider refuses.
     */
    public static class MediaStoreProvider extends ContentProvider {
        public final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            System.out.println("[android] media store adds " + values.getAsString(MediaStore.MediaColumns.DATA));
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
