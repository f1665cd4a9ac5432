/*
 * Holds the single quantity field read from a price calculation answer.
 */
package com.android.vivino.jsonModels;

/**
 * The server's price calculation for a price and a unit count: the quantity it settles on.
 */
public class VCPriceCalculation {
    public int quantity;
}
