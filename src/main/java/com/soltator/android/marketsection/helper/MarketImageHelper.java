/*
 * Turns a purchase item's vintage image string into a Uri for the market screens.
 */
package com.soltator.android.marketsection.helper;

import android.net.Uri;

import com.android.vivino.jsonModels.PurchaseItem;

/**
 * Image addresses for the market screens.
 */
public class MarketImageHelper {

    /**
     * The item's vintage image as a Uri, null when the vintage has none.
     */
    public static Uri getImageUri(PurchaseItem item) {
        // The item and its vintage must be non-null; only a missing image string gives null.
        return item.vintage.image != null ? Uri.parse(item.vintage.image) : null;
    }
}
