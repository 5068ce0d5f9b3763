/*
 * Stand-in for the TapAd SDK (not served): captures a generic type, as in
 * new GenericTypeHolder<Page<Item>>() {}, for JsonBeanParser.
 */
package com.tapsdk.tapad;

import java.lang.reflect.ParameterizedType;

public abstract class GenericTypeHolder<T> {
    public final ParameterizedType type;

    protected GenericTypeHolder() {
        type = (ParameterizedType) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
