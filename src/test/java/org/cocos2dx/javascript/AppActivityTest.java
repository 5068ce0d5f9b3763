package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The start: AppActivity shows the launch image until the game's loading screen, hands the back key
 * to the game, and exitGame asks the user before the game is told to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launchImageStaysUntilTheGameShowsItsLoadingScreen() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        assertNotNull(host.activity.getSupportFragmentManager().findFragmentByTag("splash"));
        assertTrue(host.send("{\"msg\":\"onShowLoading\",\"args\":{}}"));
        assertNull(host.activity.getSupportFragmentManager().findFragmentByTag("splash"));
    }

    @Test
    public void backKeyGoesToTheGameAndExitGameAsksTheUser() throws Exception {
        GameHost host = new GameHost(Collections.emptyMap());
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
        assertEquals("cc.native.callJsSys('{\"msg\":\"onBackPressed\"}');", host.received().get(0));
        assertFalse(host.activity.isFinishing());

        // GameSdk has no exit page of its own: the exit dialog asks, and the host's user presses
        // exit
        host.send("{\"msg\":\"exitGame\",\"args\":{}}");
        assertTrue(host.received().get(1).startsWith("cc.native.callJsSys("));
        assertTrue(host.reply("exitGame").getJSONObject("args").getBoolean("success"));
    }
}
