package com.tapsdk.tapad;

/**
 * A server answer that carries no usable body, with its HTTP status code.
 */
public final class HttpStatusException extends Exception {
    public final int code;

    public HttpStatusException(String message, int code) {
        super(message);
        this.code = code;
    }
}
