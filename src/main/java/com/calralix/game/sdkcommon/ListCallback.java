package com.calralix.game.sdkcommon;

import org.json.JSONArray;

/**
 * The list may be null, because requestData in GameSdkBase passes null.
 */
public abstract class ListCallback {
    public void onList(JSONArray list){}
}
