package com.tencent.turingfd.sdk.ams.ad;

import java.util.Map;

/**
 * Stand-in for an internal of the GDT SDK's anti-fraud part (not served): the writes DataRecord
 * makes, each value under its tag.
 */
public interface StructWriter {
    void writeLong(int tag, long value);

    void writeByte(byte value, int tag);

    void writeMap(Map map, int tag);
}
