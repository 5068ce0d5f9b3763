/*
 * OkHttp callback that turns a response into either a parsed media config or a parsed script
 * response, depending on which constructor built it. Each constructor sets only one handler and
 * leaves the other null, so each failure or response goes down exactly one branch. The raw body
 * bytes are parsed with the response type's parseFrom. Any error, whether HTTP, parsing or I/O,
 * goes to the handler's failure method rather than being thrown, and the body is closed in a
 * finally block on both branches.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.group.entities.DirichletSdk$LuaScriptResponse;
import com.tapsdk.tapad.group.entities.DirichletSdk$MediaConfigResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 狄利克雷消息回调监听
 *
 * @see com.tapsdk.tapad.group.config.MediaConfigResponseHandler
 * @see LuaScriptHandler
 */
public final class DirichletResponseCallback implements Callback {
    public MediaConfigCallback mediaConfigCallback;
    public ScriptCallback scriptCallback;

    public DirichletResponseCallback(MediaConfigCallback callback) {
        this.mediaConfigCallback = callback;
    }

    /**
     * The assignment compiles only because LuaScriptHandler implements ScriptCallback, which is
     * why the later casts hold.
     */
    public DirichletResponseCallback(LuaScriptHandler callback) {
        this.scriptCallback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Network failures reach the script handler with code -1 and the exception's message.
        if (mediaConfigCallback != null) {
            mediaConfigCallback.onMediaConfigFailed(e);
        } else if (scriptCallback != null) {
            ((LuaScriptHandler)scriptCallback).onFailure(-1, e, e.getMessage());
        }

    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (mediaConfigCallback != null) {
            try {
                // A non-2xx status or a missing body becomes an HttpStatusException that carries
                // the response message and code.
                if (response.isSuccessful() && response.body()!=null) {
                    byte[] data = response.body().bytes();
                    // A zero-length body is reported as a failure instead of being parsed into an
                    // empty config.
                    if(data == null || data.length == 0) {
                        mediaConfigCallback.onMediaConfigFailed(new HttpStatusException("empty response body", response.code()));
                    } else {
                        mediaConfigCallback.onMediaConfigLoaded(DirichletSdk$MediaConfigResponse.parseFrom(data));
                    }
                } else {
                    mediaConfigCallback.onMediaConfigFailed(new HttpStatusException(response.message(), response.code()));
                }
            } catch (Exception e) {
                // Read and parse errors are printed and then passed to the failure callback, so
                // nothing escapes to OkHttp.
                e.printStackTrace();
                mediaConfigCallback.onMediaConfigFailed(e);
            } finally {
                // The body is closed whether parsing succeeded or failed.
                if(response!=null && response.body()!=null){
                    response.body().close();
                }
            }
        }

        if (scriptCallback != null) {
            try {
                // Unlike the media branch, this branch has no empty-body check and parses whatever
                // bytes arrive.
                if (response.isSuccessful() && response.body()!=null) {
                    DirichletSdk$LuaScriptResponse data = DirichletSdk$LuaScriptResponse.parseFrom(response.body().bytes());
                    ((LuaScriptHandler)scriptCallback).onSuccess(data);
                } else {
                    ((LuaScriptHandler)scriptCallback).onFailure(response.code(), new HttpStatusException(response.message(), response.code()), response.message());
                }
            } catch (Exception e) {
                ((LuaScriptHandler)scriptCallback).onFailure(-1, e, e.getMessage());
            } finally {
                if(response!=null && response.body()!=null){
                    response.body().close();
                }
            }
        }

    }

    /**
     * The media config branch calls its handler through this interface; the script branch casts
     * to LuaScriptHandler, the only kind its constructor takes.
     */
    public interface MediaConfigCallback {
        void onMediaConfigLoaded(DirichletSdk$MediaConfigResponse response);

        void onMediaConfigFailed(Exception e);
    }

    /**
     * Empty type used only as the field's type; all calls go through a cast to LuaScriptHandler.
     */
    public interface ScriptCallback {
    }
}
