/* Stand-in for the TapAd SDK (not served): the type of listeners bound to a Target. */
package com.tapsdk.tapad;

public class Callbacks {
    public interface Listener {
    }
}
