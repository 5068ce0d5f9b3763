package com.tapsdk.tapad;

import com.tapsdk.tapad.group.entities.DirichletSdk$LuaScriptResponse;

/**
 * Receives the outcome of AdIdGenerator.requestLuaScript.
 */
public interface LuaScriptHandler extends DirichletResponseCallback.ScriptCallback {
    void onSuccess(DirichletSdk$LuaScriptResponse response);

    /**
     * code is the HTTP status, or -1 when no answer arrived.
     */
    void onFailure(int code, Exception e, String msg);
}
