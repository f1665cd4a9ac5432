/*
 * Serves feature flag values from a fixed switch, next to empty hooks for analytics, crash
 * reporting and sessions. getFlagLongValue parses what getFlagValue returns. initFirebasePerf may
 * turn off performance monitoring by writing its preference.
 */
package com.soltator.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Feature切换的总配置器
 */
public class FeatureConfig {
    public static String defaultValue = "a";

    public static String getFallbackValue() {
        return "";
    }

    public static void enableAnalytics() {
    }

    public static void setupCrashReporting() {
    }

    //初始化Firebase性能检测
    public static void initFirebasePerf() {
        // Firebase Performance Check and disable

        final com.google.firebase.perf.a_2 perf = com.google.firebase.perf.a_2.a();

        // When this call throws IllegalStateException, the method returns before reading any
        // context or preferences.
        try {
            com.google.firebase.a_2.c();
        } catch (IllegalStateException ignored) {
            return;
        }

        final Context context = com.google.firebase.a_2.c().a();

        SharedPreferences sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
        // When this check fails, isEnabled is written as false to FirebasePerfSharedPrefs and
        // field b on the instance obtained above is cleared; otherwise nothing changes.
        if (!com.google.firebase.perf.a_2.a(context)) {
            sharedPref.edit().putBoolean("isEnabled", false).apply();
            perf.b = false;
        }
    }

    /**
     * Parses the flag text as an int, so "80" gives 80, while text that is not a valid int, such
     * as the comma list of shop_markets, gives -1.
     */
    public static long getFlagLongValue(FeatureFlag flag) {
        try {
            return Integer.parseInt(getFlagValue(flag));
        } catch (Exception e) {
            return -1;
        }
    }

    public static com.google.firebase.a.a_2 getFirebaseApp() {
        // Always returns null, so callers must handle the missing app object.
        return null;
    }

    public static String getFlagValue(FeatureFlag flag) {
            switch (flag) {
                case market_premium_banner:
                    return "0";
                case shop_markets:
                    return "us,dk,gb,de,nl,ch,fr,es,it";
                case market_random_order:
                    return "0";
                case supercards:
                    return "0";
                case market_intro_messages:
                    return "1";
                case market_friends_favorites:
                    return "0";
                case market_show_friends_reviews:
                    return "0";
                case market_bazooka:
                    return "1";
                case perfect_bottle_max_wines_to_check:
                    return "10";
                case perfect_bottle_percentage:
                    return "80";
                case oauth_fix_check_time_from:
                    return String.valueOf(1516287900);
                case oauth_fix_check_time_to:
                    return String.valueOf(1517097600);
                case oauth_fix_first_update_delay:
                    return String.valueOf(5);
                case premium_vc_no_shipping:
                    return "0";
                case onboarding_profile:
                    return "0";
                // Flags without a case here, such as promo_new_feed or search_algolia, take
                // getFallbackValue().
                default:
                    return getFallbackValue();
            }

    }

    public static void startSession() {
    }

    public static void endSession() {
    }
}
