package com.google.firebase.perf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for Firebase Performance (Firebase is not served here): a() the instance, b whether
 * collection is enabled, a(Context) whether the app's manifest allows collection.
 */
public final class a_2 {
    private static final a_2 instance = new a_2();

    /**
     * Starts true whatever the manifest says, unlike Firebase Performance, whose default follows
     * that meta-data.
     */
    public boolean b = true;

    public static a_2 a() {
        return instance;
    }

    /** The manifest's meta-data firebase_performance_collection_enabled; true when absent. */
    public static boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null || metaData.getBoolean("firebase_performance_collection_enabled", true);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
