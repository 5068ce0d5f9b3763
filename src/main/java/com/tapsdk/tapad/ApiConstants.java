package com.tapsdk.tapad;

/**
 * Where the library sends its requests. Both base URLs are settings: the system properties
 * tapad.base_url (config, media and space requests) and tapad.event_base_url (events and fill
 * reports; it defaults to the base URL), read when the class is first used. Without them the
 * library talks to a server on this machine.
 */
public final class ApiConstants {
    public static volatile String baseUrl = System.getProperty("tapad.base_url", "http://localhost:8720");
    public static volatile String eventBaseUrl = System.getProperty("tapad.event_base_url", baseUrl);

    /**
     * Joins a base URL and a path with exactly one slash between them.
     */
    public static String buildUrl(String base, String path) {
        String trimmed = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return trimmed + (path.startsWith("/") ? path : "/" + path);
    }
}
