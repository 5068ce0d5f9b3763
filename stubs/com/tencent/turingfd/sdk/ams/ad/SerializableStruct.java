package com.tencent.turingfd.sdk.ams.ad;

/**
 * Stand-in for an internal of the GDT SDK's anti-fraud part (not served): a struct written and
 * read field by field under numbered tags.
 */
public abstract class SerializableStruct {
    public abstract void writeTo(StructWriter writer);

    public abstract void readFrom(StructReader reader);
}
