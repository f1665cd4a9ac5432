/*
 * Holds one price id, filled from JSON by its field name.
 */
package com.android.vivino.jsonModels;

/**
 * One price a merchant offers; its id names it in a price calculation.
 */
public class CheckoutPrice {
    public long id;
}
