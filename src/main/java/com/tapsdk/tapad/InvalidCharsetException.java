package com.tapsdk.tapad;

/**
 * A codec alphabet that is not 64 distinct characters.
 */
public final class InvalidCharsetException extends RuntimeException {
    public InvalidCharsetException(String message) {
        super(message);
    }
}
