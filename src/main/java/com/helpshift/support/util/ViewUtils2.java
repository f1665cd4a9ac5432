/*
 * Static helpers that colour drawables on the conversation screen. Each public method gets a
 * colour from a resource or from the current theme and passes it to the one private tint step. The
 * private constructor prevents instances.
 */
package com.helpshift.support.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.helpshift.R;
import com.helpshift.util.ThemeUtils;

/**
 * Colours of the conversation screen's views: each method tints the drawable it is given.
 */
public final class ViewUtils2 {

    private ViewUtils2() {
    }

    public static void setAdminChatBubbleColor(Context context, Drawable drawable) {
        // Resources.getColor(int) ignores the theme, so this colour comes straight from the colour
        // resource.
        tint(drawable, context.getResources().getColor(R.color.hs__admin_chat_bubble_color));
    }

    public static void setUserChatBubbleColor(Context context, Drawable drawable) {
        tint(drawable, context.getResources().getColor(R.color.hs__user_chat_bubble_color));
    }

    /**
     * Icons take the theme's secondary text colour.
     */
    public static void setIconTint(Context context, Drawable drawable) {
        tint(drawable, getThemeColor(context, android.R.attr.textColorSecondary));
    }

    /**
     * The backdrop behind a progress bar that lies over an image.
     */
    public static void setProgressContainerColor(Context context, Drawable drawable) {
        tint(drawable, context.getResources().getColor(R.color.hs__progress_container_color));
    }

    /**
     * The spinner takes the icons' colour.
     */
    public static void styleProgressBar(Context context, ProgressBar progressBar) {
        // Only the indeterminate drawable is tinted, so a determinate progress drawable keeps its
        // own colours.
        setIconTint(context, progressBar.getIndeterminateDrawable());
    }

    /**
     * Same as ThemeUtils.getThemeColor.
     */
    public static int getThemeColor(Context context, int attr) {
        return ThemeUtils.getThemeColor(context, attr);
    }

    private static void tint(Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so the filter does not spread to other
        // drawables loaded from the same resource. SRC_IN keeps the drawable's alpha and replaces
        // its colour.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
