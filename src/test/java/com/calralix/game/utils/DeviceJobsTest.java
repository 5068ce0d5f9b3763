package com.calralix.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.calralix.game.audio.MusicPlayer;
import com.calralix.game.audio.SoundPlayer;

import org.cocos2dx.javascript.GameHost;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The jobs NativeCall does on the device itself, without the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private static String msg(String name, String args) {
        return "{\"msg\":\"" + name + "\",\"args\":" + args + "}";
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void localeConfigDeviceIdAndBatteryAnswerFromTheDevice() throws Exception {
        GameHost host = new GameHost(Collections.singletonMap("subChannel", "taptap"));

        host.send(msg("getLocale", "{}"));
        assertEquals("{\"country\":\"CN\",\"language\":\"zh\"}", host.reply("getLocale").getJSONObject("args").toString());

        host.send(msg("getGameConfig", "{}"));
        JSONObject config = host.reply("getGameConfig").getJSONObject("args");
        assertEquals("debug", config.getString("channel"));
        assertEquals("taptap", config.getString("subChannel"));
        assertEquals("default", config.getString("adsType"));
        assertEquals("com.calralix.game.td", config.getString("packageName"));
        assertFalse(config.getJSONObject("supportFunc").getBoolean("wechatShare"));

        host.send(msg("getDeviceID", "{}"));
        String id = host.reply("getDeviceID").getJSONObject("args").getString("deviceID");
        host.send(msg("getDeviceID", "{}"));
        assertEquals(id, host.reply("getDeviceID").getJSONObject("args").getString("deviceID"));
        assertFalse(id.isEmpty());

        host.send(msg("getBatteryInfo", "{}"));
        assertEquals("{\"success\":true,\"level\":0.8,\"charging\":false}",
                host.reply("getBatteryInfo").getJSONObject("args").toString());
    }

    @Test
    public void clipboardVibrationLinksAndUserAgent() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());

        host.send(msg("copyToClipboard", "{\"text\":\"invite 8848\"}"));
        assertTrue(host.reply("copyToClipboard").getJSONObject("args").getBoolean("success"));
        ClipboardManager clipboard = host.activity.getSystemService(ClipboardManager.class);
        assertEquals("invite 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        host.send(msg("vibrate", "{\"duration\":300}"));
        assertEquals(300, shadowOf(host.activity.getSystemService(Vibrator.class)).getMilliseconds());

        host.send(msg("openUrl", "{\"url\":\"https://example.com/notice\"}"));
        Intent view = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/notice", view.getDataString());

        host.send(msg("getUserAgent", "{}"));
        assertTrue(host.reply("getUserAgent").getJSONObject("args").getString("userAgent").startsWith("Mozilla"));
    }

    @Test
    public void motionReadingsReachTheGameWhileListening() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        ShadowSensorManager sensors = shadowOf(host.activity.getSystemService(SensorManager.class));
        Sensor accelerometer = sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);

        host.send(msg("startMotionListen", "{}"));
        sensors.sendSensorEventToListeners(new SensorEvent(accelerometer, 3, 0, new float[]{0.5f, 9.75f, -1f}));
        host.settle();
        assertEquals("{\"x\":0.5,\"y\":9.75,\"z\":-1}", host.reply("deviceMotion").getJSONObject("args").toString());

        host.send(msg("stopMotionListen", "{}"));
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void soundsAndMusicPlayFromTheResourceCache() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        File cache = new File(host.activity.getFilesDir(), "tcg-remote-assets/audio");
        cache.mkdirs();
        Files.write(new File(cache, "click.mp3").toPath(), new byte[]{1});
        Files.write(new File(cache, "bgm.mp3").toPath(), new byte[]{1});
        String click = new File(cache, "click.mp3").getPath();

        host.send(msg("playSound", "{\"sound\":\"audio/click.mp3\",\"volume\":0.5,\"cache\":true}"));
        SoundPool pool = ReflectionHelpers.getField(SoundPlayer.getInstance(), "soundPool");
        ShadowSoundPool shadowPool = shadowOf(pool);
        shadowPool.notifyPathLoaded(click, true);
        assertTrue(shadowPool.wasPathPlayed(click));
        host.send(msg("stopSound", "{\"sound\":\"audio/click.mp3\"}"));
        host.send(msg("releaseAllSound", "{}"));
        assertTrue(ReflectionHelpers.<java.util.Map<?, ?>>getField(SoundPlayer.getInstance(), "cachedSounds").isEmpty());

        host.send(msg("playMusic", "{\"sound\":\"audio/bgm.mp3\",\"volume\":0.8}"));
        MediaPlayer player = ReflectionHelpers.getField(MusicPlayer.getInstance(), "mediaPlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        host.send(msg("setMusicVolume", "{\"volume\":1.5}"));
        assertEquals(1f, ((ShadowMediaPlayer) shadowOf(player)).getLeftVolume(), 0f);
        host.send(msg("stopMusic", "{}"));
        assertNull(ReflectionHelpers.getField(MusicPlayer.getInstance(), "mediaPlayer"));
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(player)).getState());
    }
}
