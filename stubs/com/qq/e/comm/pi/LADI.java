/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.comm.pi;

import java.util.Map;

/** A loaded ad's price and state. */
public interface LADI {
    int getECPM();

    Map<String, Object> getExtraInfo();

    boolean isValid();
}
