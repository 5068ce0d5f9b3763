package com.tapsdk.tapad;

import android.net.Uri;

import java.util.Map;

/**
 * Query-string helper.
 */
public final class UrlParams {
    /**
     * Appends each entry as an encoded query parameter; an empty or null map leaves the URL as it
     * is.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * A URL as the library keeps it: trimmed, "" for none, and a scheme-relative "//host/..."
     * given https.
     */
    public static String normalize(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        return url.startsWith("//") ? "https:" + url : url;
    }
}
