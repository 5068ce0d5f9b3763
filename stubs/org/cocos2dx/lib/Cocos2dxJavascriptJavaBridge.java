package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Cocos engine's bridge to the game script. The script side is played by
 * printing each call the native side sends (cc.native.callJs / callJsSys) on stdout, prefixed
 * "[game] ", and keeping it in the order received.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public static int evalString(String value) {
        received.add(value);
        System.out.println("[game] " + value);
        return 0;
    }
}
