package com.tencent.turingfd.sdk.ams.ad;

/**
 * Stand-in for an internal of the GDT SDK's anti-fraud part (not served): the reads DataRecord
 * makes; each takes the value to keep when the tag is absent (or a template of the map's types),
 * the tag, and whether the tag must be present.
 */
public interface StructReader {
    long readLong(long value, int tag, boolean required);

    boolean readBoolean(boolean value, int tag, boolean required);

    Object readMap(Object template, int tag, boolean required);
}
