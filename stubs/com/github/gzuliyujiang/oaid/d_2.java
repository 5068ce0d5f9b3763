/*
 * Stand-in for the OAID library (JitPack only, not served): register and the OAID read. The
 * device has no maker's OAID service, so the OAID is empty, as the library reports on such a
 * device.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class d_2 {
    private static volatile Application registered;

    public static void k(Application application) {
        registered = application;
    }

    public static String h(Context context) {
        return "";
    }
}
