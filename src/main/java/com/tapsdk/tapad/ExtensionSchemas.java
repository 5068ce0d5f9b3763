/*
 * Holds the shared extension schemas. The lite schema is always created. The full schema is
 * created by reflection when its class can be loaded and is null otherwise, so callers must
 * null-check FULL_SCHEMA.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.protobuf.ExtensionSchema;
import com.tapsdk.tapad.protobuf.ExtensionSchemaLite;

public final class ExtensionSchemas {
  public static final ExtensionSchemaLite LITE_SCHEMA = new ExtensionSchemaLite();
  public static final ExtensionSchema<?> FULL_SCHEMA = loadSchemaForFullRuntime();

  private static ExtensionSchema<?> loadSchemaForFullRuntime() {
    // 通过反射加载 ExtensionSchemaFull（ExtensionSchema 的子类），加载失败时为 null
    try {
      Class<?> clazz = Class.forName("com.tapsdk.tapad.protobuf.ExtensionSchemaFull");
      return (ExtensionSchema<?>) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
