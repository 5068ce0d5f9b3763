package com.tapsdk.tapad;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Supplies the User-Agent of the library's requests. The agent is made once, from the system's
 * HTTP agent or, where the system gives none, from the Android version and model, and then kept
 * in cachedValues. hostList holds the hosts the library talks to, rebuilt at init from
 * defaultHosts (the hosts of the base URLs); start makes the agent ahead of the first request.
 */
public final class AdContextTracker {
    public static final List<String> cachedValues = new CopyOnWriteArrayList<>();
    public static final List<String> hostList = new CopyOnWriteArrayList<>();
    public static final List<String> defaultHosts = Collections.unmodifiableList(java.util.Arrays.asList(
            Uri.parse(ApiConstants.baseUrl).getHost(), Uri.parse(ApiConstants.eventBaseUrl).getHost()));
    public volatile WeakReference<Context> contextRef = new WeakReference<>(null);

    public static final class Holder {
        public static final AdContextTracker INSTANCE = new AdContextTracker();
    }

    /**
     * The same agent for every URL. Characters a header cannot carry are replaced by '?'.
     */
    public String getUserAgent(String url) {
        if (cachedValues.isEmpty()) {
            String agent = System.getProperty("http.agent");
            if (agent == null || agent.isEmpty()) {
                agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
            }
            cachedValues.add(agent.replaceAll("[^\\x20-\\x7e]", "?"));
        }
        return cachedValues.get(0);
    }

    public void start() {
        getUserAgent(ApiConstants.baseUrl);
    }
}
