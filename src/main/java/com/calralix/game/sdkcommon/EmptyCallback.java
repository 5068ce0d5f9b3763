/*
 * Concrete class that declares no members of its own.
 */
package com.calralix.game.sdkcommon;

public class EmptyCallback {
}
