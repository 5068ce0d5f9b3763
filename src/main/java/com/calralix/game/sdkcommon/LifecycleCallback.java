package com.calralix.game.sdkcommon;

/**
 * Abstract callback with empty finish, start and cancel hooks, each optional to override.
 */
public abstract class LifecycleCallback {

    public void onFinish() {

    }

    public void onStart() {

    }

    public void onCancel() {

    }

}
