/*
 * Stand-in for the TapAd SDK (not served): a source of view events and the type of its callbacks.
 */
package com.tapsdk.tapad;

public class EventSource {
    public interface Callback {
    }
}
