/*
 * A tagged record that writes seven fields to a StructWriter under tags 0 through 6 and reads them
 * back from a StructReader under the same tags, so writeTo and readFrom must change together.
 * equals compares every field, with the maps compared by content through Objects.equals.
 */
package com.tencent.turingfd.sdk.ams.ad;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DataRecord extends SerializableStruct implements Cloneable {
    private static final boolean assertionsOff;
    public static final HashMap stringMapTemplate;
    public static final HashMap intMapTemplate;
    public static final HashMap extraMapTemplate;
    public long uptime = 0;
    public boolean active = true;
    public long counter = 0;
    public Map stringMap = null;
    public Map intMap = null;
    public long timestamp = 0;
    public Map extraMap = null;

    // Template maps that tell the reader the key and value types to decode
    static {
        assertionsOff = true;
        stringMapTemplate = new HashMap();
        // Only the key and value types of this single sample entry matter to the reader, not the
        // values themselves.
        stringMapTemplate.put("", "");
        intMapTemplate = new HashMap();
        Integer n = 0;
        intMapTemplate.put(n, n);
        extraMapTemplate = new HashMap();
        extraMapTemplate.put("", "");
    }

    @Override
    public final void writeTo(StructWriter writer) {
        writer.writeLong(0, this.uptime);
        // Unlike writeLong, writeByte takes the value before the tag; the flag goes out as 1 or 0
        // under tag 1, and readFrom turns it back into a boolean.
        writer.writeByte((byte) (this.active ? 1 : 0), 1);
        writer.writeLong(2, this.counter);
        writer.writeMap(this.stringMap, 3);
        writer.writeMap(this.intMap, 4);
        writer.writeLong(5, this.timestamp);
        Map map = this.extraMap;
        // A null extraMap writes nothing under tag 6, whereas stringMap and intMap are handed to
        // the writer even when null.
        if (map != null) {
            writer.writeMap(map, 6);
        }
    }

    @Override
    public final void readFrom(StructReader reader) {
        // Each read passes the field's current value and its tag, in the same order writeTo used;
        // tags 0 to 5 are read as required.
        this.uptime = reader.readLong(this.uptime, 0, true);
        this.active = reader.readBoolean(this.active, 1, true);
        this.counter = reader.readLong(this.counter, 2, true);
        this.stringMap = (Map) reader.readMap(stringMapTemplate, 3, true);
        this.intMap = (Map) reader.readMap(intMapTemplate, 4, true);
        this.timestamp = reader.readLong(this.timestamp, 5, true);
        // Tag 6 is read as not required, matching writeTo skipping it when extraMap is null, so
        // such records still decode.
        this.extraMap = (Map) reader.readMap(extraMapTemplate, 6, false);
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            if (!assertionsOff) {
                throw new AssertionError();
            } else {
                return null;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DataRecord)) {
            return false;
        } else {
            DataRecord record = (DataRecord) other;
            return this.uptime == record.uptime && this.active == record.active && this.counter == record.counter && Objects.equals(this.stringMap, record.stringMap) && Objects.equals(this.intMap, record.intMap) && this.timestamp == record.timestamp && Objects.equals(this.extraMap, record.extraMap);
        }
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
