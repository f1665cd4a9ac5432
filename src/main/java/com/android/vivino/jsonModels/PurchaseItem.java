/*
 * One cart entry: the vintage and its unit count, held as public fields.
 */
package com.android.vivino.jsonModels;

/**
 * A cart line: a vintage and how many units of it.
 */
public class PurchaseItem {
    public Vintage vintage;
    public int unit_count;
}
