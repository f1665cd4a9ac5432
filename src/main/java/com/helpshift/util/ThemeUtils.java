/*
 * Reads a colour attribute from a context's current theme through a TypedArray that holds that one
 * attribute.
 */
package com.helpshift.util;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Values of the current theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The colour that attr holds in the context's theme, or 0 when the theme does not set it. An
     * attribute holding a colour state list gives its default colour.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[]{attr});
        int color = values.getColor(0, 0);
        // The colour is read before recycle, because the TypedArray must not be used once it is
        // handed back.
        values.recycle();
        return color;
    }
}
