package com.tencent.turingfd.sdk.ams.ad;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for an internal of the GDT SDK's anti-fraud part (not served): a shared reference, read
 * but not used by ApkPackageReader.
 */
public class ReferenceHolder {
    public static final AtomicReference reference = new AtomicReference();
}
