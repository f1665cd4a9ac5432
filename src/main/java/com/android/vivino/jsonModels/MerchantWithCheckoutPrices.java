/*
 * Pairs one merchant with the list of its prices, both filled from JSON.
 */
package com.android.vivino.jsonModels;

import java.util.List;

/**
 * A merchant and the prices it offers for a vintage.
 */
public class MerchantWithCheckoutPrices {
    public Merchant merchant;
    public List<CheckoutPrice> prices;
}
