/*
 * Top-level answer holding the list of merchants with their prices, under the JSON key named by
 * the field.
 */
package com.android.vivino.jsonModels;

import java.util.List;

/**
 * The server's answer for one vintage: each merchant with its checkout prices.
 */
public class MerchantCheckoutPricesAndAvailability {
    public List<MerchantWithCheckoutPrices> merchants_with_prices;
}
