/*
 * Looks up an installed package by name through the package manager and reads its version code or
 * name. A package that can't be found gives the defaults instead.
 */
package com.meizu.gamesdk.controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Versions of installed packages: -1 and null for a package that is not installed.
 */
public class PackageVersions {
    public static int getVersionCode(String packageName, Context context) {
        PackageInfo info = getPackageInfo(packageName, context);
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName(String packageName, Context context) {
        PackageInfo info = getPackageInfo(packageName, context);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getPackageInfo(String packageName, Context context) {
        try {
            // Flags 0 ask for the basic package info only.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package maps to null; any other exception propagates to the caller.
            return null;
        }
    }
}
