package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app registry (Firebase is not served here): a(Context) initializes the
 * default app for the running process, c() answers it and throws IllegalStateException while none
 * is initialized.
 */
public final class a_2 {
    private static a_2 defaultApp;
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static synchronized a_2 a(Context context) {
        // Each call replaces the default app here, whereas Firebase returns the one already
        // initialized.
        defaultApp = new a_2(context.getApplicationContext());
        return defaultApp;
    }

    public static synchronized a_2 c() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default app is not initialized");
        }
        return defaultApp;
    }

    public Context a() {
        return context;
    }
}
