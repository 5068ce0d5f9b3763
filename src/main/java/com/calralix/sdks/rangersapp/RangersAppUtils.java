/*
 * Declares an empty final class whose private constructor blocks instantiation.
 */
package com.calralix.sdks.rangersapp;

public final class RangersAppUtils {
    private RangersAppUtils() {

    }
}
