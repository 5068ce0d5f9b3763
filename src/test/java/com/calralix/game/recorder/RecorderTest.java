package com.calralix.game.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Screen recording as the game asks for it: permissions, the capture prompt, the foreground service
 * on Android 10+, and the recording file.
 */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    private static final String START = "{\"msg\":\"startRecord\",\"args\":{}}";

    @Test
    public void recordsAfterPermissionsAndCaptureGrantThenStops() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        host.send(START);
        assertTrue(host.reply("startRecordComplete").getJSONObject("args").getBoolean("success"));
        ScreenRecorder recorder = ScreenRecorder.getInstance();
        assertTrue(recorder.recording);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder.mediaRecorder).getState());
        // a full-screen 30 fps video needs megabits per second
        assertTrue(shadowOf(recorder.mediaRecorder).getVideoEncodingBitRate() >= 1000 * 1000);
        assertEquals("录屏需要录音、存储和相机权限", ShadowToast.getTextOfLatestToast());

        // a second start while recording is refused at once
        host.send(START);
        assertFalse(host.reply("startRecordComplete").getJSONObject("args").getBoolean("success"));

        host.send("{\"msg\":\"stopRecord\",\"args\":{}}");
        assertFalse(recorder.recording);
        assertNull(recorder.mediaRecorder);
        assertNull(ScreenRecorder.mediaProjection);

        host.send("{\"msg\":\"getFileKey\",\"args\":{}}");
        String key = host.reply("getFileKey").getJSONObject("args").getString("key");
        assertTrue(key.endsWith("/files/videos/BattleVideo.mp4"));

        // the video is added to the device's media store under its own path
        assertTrue(host.send("{\"msg\":\"saveToPhoto\",\"args\":{}}"));
        assertEquals(key, host.mediaStore.rows.get(0).getAsString("_data"));
        assertEquals("video/mp4", host.mediaStore.rows.get(0).getAsString("mime_type"));

        // the default SDK cannot share, so the user is told
        host.send("{\"msg\":\"shareVideo\",\"args\":{}}");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionsReportFailure() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        host.grantPermissions = false;
        host.send(START);
        assertFalse(host.reply("startRecordComplete").getJSONObject("args").getBoolean("success"));
        assertEquals("录屏失败", ShadowToast.getTextOfLatestToast());
        assertNull(ScreenRecorder.mediaProjection);
    }
}
