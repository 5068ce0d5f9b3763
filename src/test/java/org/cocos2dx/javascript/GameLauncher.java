package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.calralix.game.utils.NativeCall;
import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.ApiConstants;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start command (not a test; surefire's default includes leave it out):
 * mvn -B -q test -Dtest=GameLauncher -Dtest.redirect=false -Dmessages=examples/core.txt \
 *     [-Dmeta.KEY=VALUE ...]
 * starts AppActivity under Robolectric with the given manifest meta-data and sends each line of the
 * messages file to NativeCall.callNative as the game's script does. "${server}" in a line is the
 * address of a file server over the folder given by -Dserve (default: the messages file's folder).
 * Lines starting with "@" are device input: "@key BACK" presses a key, "@motion X Y Z" is one
 * accelerometer reading, "@static NAME" calls NativeCall's static NAME() as the script does by
 * reflection, "@ad FORMAT SPACE" loads and shows one ad format (AdFormats). Blank lines and
 * lines starting with "#" are skipped.
 * -Dadserver=SETTINGS starts the ad server stand-in (adserver.AdServer) with that settings file
 * and points the ad mediation at it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        File messages = new File(System.getProperty("messages", "examples/core.txt"));
        Map<String, String> meta = new LinkedHashMap<>();
        System.getProperties().stringPropertyNames().stream().filter(k -> k.startsWith("meta."))
                .forEach(k -> meta.put(k.substring(5), System.getProperty(k)));
        String adServerSettings = System.getProperty("adserver");
        AdServer adServer = adServerSettings == null ? null : AdServer.start(new File(adServerSettings));
        if (adServer != null) {
            ApiConstants.baseUrl = ApiConstants.eventBaseUrl = adServer.baseUrl();
            System.out.println("[launcher] ad server at " + adServer.baseUrl());
        }
        HttpServer server = GameHost.serve(new File(System.getProperty("serve", messages.getAbsoluteFile().getParent())));
        try {
            System.out.println("[launcher] meta-data " + meta + ", files served at " + GameHost.baseUrl(server));
            GameHost host = new GameHost(meta);
            for (String line : Files.readAllLines(messages.toPath())) {
                line = line.trim().replace("${server}", GameHost.baseUrl(server));
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("[launcher] " + line);
                String[] words = line.split("\\s+");
                if (words[0].equals("@key")) {
                    int code = KeyEvent.keyCodeFromString("KEYCODE_" + words[1]);
                    host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                    host.settle();
                } else if (words[0].equals("@motion")) {
                    ShadowSensorManager sensors = shadowOf(host.activity.getSystemService(SensorManager.class));
                    float[] values = {Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3])};
                    Sensor accelerometer = sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
                    sensors.sendSensorEventToListeners(new SensorEvent(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, System.nanoTime(), values));
                    host.settle();
                } else if (words[0].equals("@static")) {
                    // the script's reflection call of a NativeCall static method (calralix
                    // adapter's getters)
                    System.out.println("[launcher] NativeCall." + words[1] + "() = "
                            + NativeCall.class.getMethod(words[1]).invoke(null));
                    host.settle();
                } else if (words[0].equals("@ad")) {
                    // one format of the mediation library, as AdFormats runs it
                    System.out.println("[ad] " + words[1] + " " + words[2] + ": " + AdFormats.run(host, words[1], Long.parseLong(words[2])));
                } else if (!host.send(line)) {
                    System.out.println("[launcher] callNative returned false");
                }
            }
            host.controller.pause().stop().destroy();
            host.settle();
        } finally {
            server.stop(0);
            if (adServer != null) {
                System.out.println("[launcher] ad server received " + adServer.received);
                adServer.stop();
            }
        }
    }
}
