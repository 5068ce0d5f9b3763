package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapFieldLite;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Every message of group/entities, with every field set, serializes on the real protobuf-lite
 * runtime and parses back to the same field values.
 */
public class EntitiesRoundTripTest {
    private static final String PACKAGE = "com.tapsdk.tapad.group.entities";

    @Test
    public void everyMessageRoundTrips() throws Exception {
        String[] files = new File(getClass().getResource("/" + PACKAGE.replace('.', '/')).toURI()).list();
        List<Class<?>> messages = new ArrayList<>();
        for (String file : files) {
            if (file.endsWith(".class") && file.indexOf('$') == file.lastIndexOf('$')) {
                messages.add(Class.forName(PACKAGE + "." + file.substring(0, file.length() - 6)));
            }
        }
        assertEquals(26, messages.size());
        for (Class<?> type : messages) {
            GeneratedMessageLite<?, ?> message = filled(type, 2);
            byte[] bytes = message.toByteArray();
            GeneratedMessageLite<?, ?> parsed = (GeneratedMessageLite<?, ?>) message.getParserForType().parseFrom(bytes);
            for (Field field : fields(type)) {
                assertEquals(type.getSimpleName() + "." + field.getName(), field.get(message), field.get(parsed));
            }
            assertEquals(type.getSimpleName(), message, parsed);
        }
    }

    /**
     * A message with a non-default value in every field, nested messages filled to the given depth.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static GeneratedMessageLite<?, ?> filled(Class<?> type, int depth) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        GeneratedMessageLite<?, ?> message = (GeneratedMessageLite<?, ?>) constructor.newInstance();
        int n = 1;
        for (Field field : fields(type)) {
            Class<?> t = field.getType();
            n++;
            if (t == String.class) {
                field.set(message, "v" + n + "\u5b57");
            } else if (t == long.class) {
                field.set(message, 1L << 40 | n);
            } else if (t == int.class) {
                field.set(message, n);
            } else if (t == double.class) {
                field.set(message, n + 0.5);
            } else if (t == boolean.class) {
                field.set(message, true);
            } else if (t == MapFieldLite.class) {
                MapFieldLite map = ((MapFieldLite) field.get(message)).mutableCopy();
                map.put(7L, 11L);
                field.set(message, map);
            } else if (t == Internal.ProtobufList.class) {
                Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                Internal.ProtobufList list = ((Internal.ProtobufList) field.get(message)).mutableCopyWithCapacity(1);
                list.add(element == String.class ? "item" + n : filled(element, depth - 1));
                field.set(message, list);
            } else if (GeneratedMessageLite.class.isAssignableFrom(t) && depth > 0) {
                field.set(message, filled(t, depth - 1));
            }
        }
        return message;
    }

    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getName().endsWith("_")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        assertTrue(type.getSimpleName(), fields.size() > 0 || type.getSimpleName().matches(".*(TapIds|SdkParam)"));
        return fields;
    }
}
