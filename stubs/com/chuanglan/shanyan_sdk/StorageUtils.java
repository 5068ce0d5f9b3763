package com.chuanglan.shanyan_sdk;

import android.os.Environment;

import java.io.File;

/** Stand-in for a Shanyan SDK internal (not served): where a database kept outside the app lies. */
public class StorageUtils {
    public static File getDatabaseDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public static File getDatabaseFile(File directory, String name) {
        return new File(directory, name);
    }
}
