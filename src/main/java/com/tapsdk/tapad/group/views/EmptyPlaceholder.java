/*
 * Declares an empty final class with no fields or methods.
 */
package com.tapsdk.tapad.group.views;

public final class EmptyPlaceholder {
}
