package com.tencent.turingfd.sdk.ams.ad;

import java.lang.reflect.Method;

/**
 * Stand-in for an internal of the GDT SDK's anti-fraud part (not served): a public method looked
 * up by name, or null.
 */
public class ReflectionUtil {
    public static Method findMethod(Class cls, String name, Class[] parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
