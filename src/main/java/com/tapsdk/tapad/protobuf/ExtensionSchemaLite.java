package com.tapsdk.tapad.protobuf;

/**
 * The lite runtime's extension schema that ExtensionSchemas makes; protobuf-javalite's own is
 * package-private.
 */
public final class ExtensionSchemaLite extends ExtensionSchema<Object> {
}
