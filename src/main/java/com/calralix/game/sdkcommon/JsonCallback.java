package com.calralix.game.sdkcommon;

import org.json.JSONObject;

/**
 * Abstract callback with empty success and cancel hooks; subclasses override only the ones they
 * need.
 */
public abstract class JsonCallback {
    public void onSuccess(JSONObject jsonObject) {

    }

    public void onCancel() {

    }
}
