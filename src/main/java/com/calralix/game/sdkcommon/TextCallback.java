package com.calralix.game.sdkcommon;

/**
 * Concrete callback with empty success and failure hooks, each taking a message string.
 */
public class TextCallback {

    public void onSuccess(String msg) {

    }

    public void onFailure(String msg) {

    }
}
