/* Stand-in for the TapAd SDK (not served): the app's listener of a splash ad's interactions. */
package com.tapsdk.tapad;

public interface AdInteractionListener {
}
