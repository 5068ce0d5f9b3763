/*
 * Provides one static method, enable, which does nothing, marked available since Kotlin 1.6.
 */
package app.compat;

import kotlin.SinceKotlin;

public final class Versions {

    @SinceKotlin(version = "1.6")
    public static void enable() {}

}
