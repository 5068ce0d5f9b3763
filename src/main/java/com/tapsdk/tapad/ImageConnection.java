package com.tapsdk.tapad;

import java.net.HttpURLConnection;

/**
 * Prepares a connection that fetches an ad's picture: timeouts and the library's user agent.
 */
public final class ImageConnection {
    public static void prepare(HttpURLConnection connection) {
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("User-Agent", AdContextTracker.Holder.INSTANCE.getUserAgent(connection.getURL().toString()));
    }
}
