/*
 * Resolves the package name of an APK file on disk, first through the platform package manager
 * and, when that yields nothing, by reading the package attribute straight from the archive's
 * manifest. Every failure on either path is swallowed, so callers get null rather than an
 * exception.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class ApkPackageReader {
    public static String getPackageName(Context context, String path) {
        String pkg = null;
        InputStream is = null;
        try {
            PackageInfo pi;
            context = context.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            // Flags of 0 ask the package manager for the basic archive info only, which is enough
            // to read packageName.
            if ((pm != null) && ((pi = pm.getPackageArchiveInfo(path, 0)) != null)) {
                pkg = pi.packageName;
            }
        } catch (Throwable ignored) {
        }
        if (pkg != null) {
            return pkg;
        }
        // Fall back to reading the package attribute from the archive's manifest
        ZipFile zf = null;
        try {
            zf = new ZipFile(path);
            ZipEntry ze = zf.getEntry("AndroidManifest.xml");
            is = zf.getInputStream(ze);
            ManifestParser parser = new ManifestParser();
            Node doc = parser.parse(is);
            NodeList nl = doc.getChildNodes();
            // The attribute is taken from the first child of the parsed document, the manifest
            // root; a missing entry, node or attribute throws here and leaves pkg null.
            NamedNodeMap attrMap = nl.item(0).getAttributes();
            Node prop = attrMap.getNamedItem("package");
            pkg = prop.getNodeValue();
        } catch (Throwable ignored) {
        } finally {
            IoUtil.closeQuietly(is);
            try {
                int sdkInt = 0;
                try {
                    // If the SDK string cannot be parsed, sdkInt stays 0 and the direct close
                    // branch is taken; any exception from closing, including when the archive
                    // never opened, is swallowed.
                    sdkInt = Integer.parseInt(Build.VERSION.SDK);
                } catch (Throwable ignored) {
                }
                // ZipFile is Closeable only from API 19 on
                if (sdkInt < Build.VERSION_CODES.KITKAT) {
                    zf.close();
                } else {
                    IoUtil.closeQuietly(zf);
                }
            } catch (Throwable ignored) {
            }
        }
        return pkg;
    }
}
