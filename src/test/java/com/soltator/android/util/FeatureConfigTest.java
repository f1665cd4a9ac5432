/*
 * Checks FeatureConfig's built-in flag values and how initFirebasePerf reacts to the manifest
 * meta-data entry firebase_performance_collection_enabled. initFirebasePerf runs three times: with
 * no meta-data, with the entry false but no default app registered, and with both. Only the last
 * run writes isEnabled=false to FirebasePerfSharedPrefs and clears b.
 */
package com.soltator.android.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.soltator.android.CoreApplication;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureConfigTest {

    @Test
    public void flagValues() {
        assertEquals("us,dk,gb,de,nl,ch,fr,es,it", FeatureConfig.getFlagValue(FeatureFlag.shop_markets));
        // A value that is not a number reads as -1 through getFlagLongValue.
        assertEquals(-1, FeatureConfig.getFlagLongValue(FeatureFlag.shop_markets));
        assertEquals(80, FeatureConfig.getFlagLongValue(FeatureFlag.perfect_bottle_percentage));
        assertEquals(1516287900L, FeatureConfig.getFlagLongValue(FeatureFlag.oauth_fix_check_time_from));
        assertEquals("", FeatureConfig.getFlagValue(FeatureFlag.search_algolia));
        assertEquals(-1, FeatureConfig.getFlagLongValue(FeatureFlag.promo_new_feed));
    }

    @Test
    public void firebasePerfIsDisabledWhenTheManifestSaysSo() throws Exception {
        Context app = CoreApplication.getAppContext();
        // b starts as true, so the later checks show whether initFirebasePerf changed it.
        com.google.firebase.perf.a_2.a().b = true;
        FeatureConfig.initFirebasePerf();
        // Without the meta-data entry nothing is written and b stays true.
        assertFalse(perfPrefs(app).contains("isEnabled"));
        assertTrue(com.google.firebase.perf.a_2.a().b);

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_performance_collection_enabled", false);
        // Robolectric's mutable package info lets the test change the manifest meta-data at run
        // time.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // The static defaultApp field is cleared by reflection, and its value is kept in started
        // so it can be restored.
        Field registry = com.google.firebase.a_2.class.getDeclaredField("defaultApp");
        registry.setAccessible(true);
        Object started = registry.get(null);
        registry.set(null, null);
        FeatureConfig.initFirebasePerf();
        // With no default app, nothing is written even though the manifest now turns collection
        // off.
        assertFalse(perfPrefs(app).contains("isEnabled"));

        // Putting the app back lets the disabled entry take effect.
        registry.set(null, started);
        FeatureConfig.initFirebasePerf();
        // The default true in getBoolean means this passes only if false was actually stored.
        assertFalse(perfPrefs(app).getBoolean("isEnabled", true));
        assertFalse(com.google.firebase.perf.a_2.a().b);
    }

    private static android.content.SharedPreferences perfPrefs(Context context) {
        return context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
    }
}
