/* Stand-in for the TapAd SDK (not served): the id an ad's events are tracked back with. */
package com.tapsdk.tapad.model.entities;

public class TrackBackData {
    public String trackBackId;
}
