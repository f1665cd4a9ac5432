/*
 * Custom Application start-up: it runs the base class start-up and then two more initialisers.
 * Static setters write the sign-in tokens and their expiry into the preferences that
 * CoreApplication.getPrefs() returns.
 */
package com.android.vivino;

import com.soltator.android.CoreApplication;
import com.soltator.android.util.FeatureConfig;

/**
 * The application the manifest names: starts the app's parts and keeps the sign-in tokens in the
 * "wine_list" preferences.
 */
public class MainApplication extends CoreApplication {

    @Override
    public void onCreate() {
        // The base class runs first, so its set-up is in place before the two initialisers below
        // run.
        super.onCreate();
        com.google.firebase.a_2.a(this);
        FeatureConfig.initFirebasePerf();
    }

    public static void setAuthToken(String token) {
        // apply() writes to disk in the background without waiting, but a later read through the
        // same SharedPreferences already sees the new value.
        getPrefs().edit().putString("access_token", token).apply();
    }

    public static void setRefreshToken(String token) {
        getPrefs().edit().putString("refresh_token", token).apply();
    }

    public static void setTokenExpires(long expires) {
        getPrefs().edit().putLong("token_expires", expires).apply();
    }
}
