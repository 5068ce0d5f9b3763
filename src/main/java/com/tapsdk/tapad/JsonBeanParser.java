/*
 * Builds an instance of a generic type from a JSON string by reflection. For a type Foo<A, B>, it
 * looks for a constructor Foo(JSONObject, Class, Class) and calls it with the parsed object and
 * the type arguments.
 */
package com.tapsdk.tapad;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON对象解析
 */
public final class JsonBeanParser {

    public static <T> T fromJson(String json, GenericTypeHolder<T> typeToken) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        Class<T> rawType = (Class<T>) typeToken.type.getRawType();
        Type[] typeArguments = typeToken.type.getActualTypeArguments();

        // One Class slot per type argument after the JSONObject slot; a type with no arguments
        // needs a constructor taking only JSONObject.
        Class[] parameterTypes = new Class[typeArguments.length + 1];
        parameterTypes[0] = JSONObject.class;

        for (int i = 1; i < parameterTypes.length; i++) {
            parameterTypes[i] = Class.class;
        }

        Constructor<T> constructor = rawType.getDeclaredConstructor(parameterTypes);
        // Allows private or package-private constructors to be called.
        constructor.setAccessible(true);

        Object[] initargs = new Object[parameterTypes.length];
        initargs[0] = new JSONObject(json);
        // The type arguments are passed as Class values; a nested generic argument is not a Class,
        // and newInstance then throws IllegalArgumentException.
        System.arraycopy(typeArguments, 0, initargs, 1, typeArguments.length);

        T t = constructor.newInstance(initargs);
        return t;
    }

}
