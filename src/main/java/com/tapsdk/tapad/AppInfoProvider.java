package com.tapsdk.tapad;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.tapsdk.tapad.group.entities.DirichletSdk$AppObject;

/**
 * Describes the host app for requests: its package, version, the installer that put it on the
 * device and the process that sends.
 */
public final class AppInfoProvider {
    private static final AppInfoProvider INSTANCE = new AppInfoProvider();

    public static AppInfoProvider getInstance() {
        return INSTANCE;
    }

    public DirichletSdk$AppObject getAppInfo() {
        DirichletSdk$AppObject.Builder builder = DirichletSdk$AppObject.newBuilder();
        Context context = AppContextHolder.context;
        if (context != null) {
            String packageName = context.getPackageName();
            DirichletSdk$AppObject.setPackageName(builder.mutable(), packageName);
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                DirichletSdk$AppObject.setAppVersion(builder.mutable(), info.versionName == null ? "" : info.versionName);
                String installer = context.getPackageManager().getInstallerPackageName(packageName);
                DirichletSdk$AppObject.setInitiatingPackageName(builder.mutable(), installer == null ? "" : installer);
            } catch (Exception ignore) {
            }
            DirichletSdk$AppObject.setProcessName(builder.mutable(), Application.getProcessName());
        }
        return builder.build();
    }
}
