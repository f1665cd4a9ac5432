/*
 * Robolectric test of CoreApplication's static helpers. It checks that the running application is
 * the MainApplication singleton and that the user id and device uuid live in shared preferences.
 * It also checks that snackbars and toasts appear on screen, while calls with a null activity
 * change nothing.
 */
package com.soltator.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vivino.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoreApplicationTest {

    @Test
    public void startKeepsAppAndPrefs() {
        assertTrue(CoreApplication.getInstance() instanceof MainApplication);
        assertSame(CoreApplication.getInstance(), CoreApplication.getAppContext());
        // No user id is stored in a fresh test run, so it reads 0.
        assertEquals(0, CoreApplication.getUserId());
        CoreApplication.getPrefs().edit().putLong("userId", 42).apply();
        // getPrefs is the "wine_list" preferences file in private mode (0), so the value written
        // through it reads back from that file.
        assertEquals(42, CoreApplication.getAppContext().getSharedPreferences("wine_list", 0).getLong("userId", 0));
        assertEquals(42, CoreApplication.getUserId());
    }

    @Test
    public void deviceUuidIsKeptUntilCleared() {
        String first = CoreApplication.getDeviceUuid();
        // 36 is the length of a UUID string with hyphens.
        assertEquals(36, first.length());
        assertEquals(first, CoreApplication.getDeviceUuid());
        // Clearing with null makes the next getDeviceUuid create and store a new uuid.
        CoreApplication.setDeviceUuid(null);
        String second = CoreApplication.getDeviceUuid();
        assertNotEquals(first, second);
        // The new uuid is stored under device_uuid, so it stays the same until it is cleared
        // again.
        assertEquals(second, CoreApplication.getPrefs().getString("device_uuid", null));
    }

    @Test
    public void noticesShowOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        CoreApplication.showNoInternetSnackbar(activity);
        assertEquals("No internet connection", ((TextView) content.getChildAt(0)).getText().toString());
        CoreApplication.showSnackbar(activity, "Saved");
        CoreApplication.showNoInternetSnackbar(null);
        CoreApplication.showSnackbar(null, "never");
        // Still one child, now reading "Saved": the second notice took the first one's place, and
        // the calls with null added nothing.
        assertEquals(1, content.getChildCount());
        assertEquals("Saved", ((TextView) content.getChildAt(0)).getText().toString());
        CoreApplication.showToast("Hello");
        // Robolectric's ShadowToast records toast text, so the toast can be checked without a
        // display.
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }
}
