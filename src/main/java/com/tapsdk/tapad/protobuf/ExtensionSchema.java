package com.tapsdk.tapad.protobuf;

/**
 * The extension schema type that ExtensionSchemas names. protobuf-javalite's own
 * (com.google.protobuf.ExtensionSchema) is package-private, so it cannot be named from here.
 */
public abstract class ExtensionSchema<T> {
}
