/*
 * Stores string pairs in the private "auth_headers" preferences file and hands them all back as
 * one map. save writes one pair, and getHeaders reads back every pair stored so far.
 */
package com.android.vivino.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltator.android.CoreApplication;

import java.util.Map;

/**
 * Keeps the headers every request carries (e.g. Authorization) across restarts, in their own
 * "auth_headers" preferences.
 */
public class AuthStorage {

    private static SharedPreferences prefs() {
        return CoreApplication.getAppContext().getSharedPreferences("auth_headers", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Every saved header, name to value.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> getHeaders() {
        // getAll returns every entry in the file, and the cast assumes each value is a String,
        // which is what save writes.
        return (Map<String, String>) prefs().getAll();
    }
}
