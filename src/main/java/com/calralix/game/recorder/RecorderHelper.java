/*
 * Final class with no members, so it can hold no state or behaviour.
 */
package com.calralix.game.recorder;

public final class RecorderHelper {
}
