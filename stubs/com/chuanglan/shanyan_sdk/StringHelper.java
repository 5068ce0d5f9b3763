package com.chuanglan.shanyan_sdk;

/** Stand-in for a Shanyan SDK internal (not served): string checks. */
public class StringHelper {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
