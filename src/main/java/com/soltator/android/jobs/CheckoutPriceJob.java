/*
 * Background job that checks, item by item, whether the chosen merchant can sell each cart vintage
 * and at what price, then posts one event with the result. runJob makes blocking API calls: an
 * availability query per item that lists merchants and prices, then a price calculation for the
 * first price of the matching merchant. If any item gets priced, a CheckoutPriceUpdate is posted.
 * Otherwise a CheckoutOutcome tagged with sourceId tells whether some merchant was seen with
 * status 3.
 */
package com.soltator.android.jobs;

import android.net.Uri;

import retrofit2.Response;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.jobqueue.BaseJob;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;
import com.android.vivino.jsonModels.PurchaseItem;
import com.android.vivino.jsonModels.VCPriceCalculation;
import com.android.vivino.retrofit.ApiClient;
import com.soltator.android.jobs.events.CheckoutOutcome;
import com.soltator.android.jobs.events.CheckoutPriceUpdate;
import com.soltator.android.marketsection.helper.MarketImageHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询购物车商品在指定商家处的结算价格，并发布结果事件
 */
public class CheckoutPriceJob extends BaseJob {
    private final Long merchantId;
    private final List<PurchaseItem> purchaseItems;
    private final String sourceId;

    public CheckoutPriceJob(final String sourceId, final List<PurchaseItem> purchaseItems, final Long merchantId) {
        super(CheckoutPriceJob.class.getSimpleName());
        this.sourceId = sourceId;
        this.purchaseItems = purchaseItems;
        this.merchantId = merchantId;
    }

    @Override
    public final void runJob() throws Throwable {
        final String countryCode = MainApplication.getPrefs().getString("pref_key_country", "");
        // The raw state code goes to the availability query, while the converted value from
        // Address.getStateCode is used only for the price calculation.
        final String stateCode = ApiClient.getInstance().getPreferences().getString("pref_key_state", null);
        final String state = Address.getStateCode(stateCode, MainApplication.getAppContext());
        // A null or empty item list, or a null merchant id, skips all requests and posts a
        // CheckoutOutcome with false at the end.
        if (purchaseItems != null && !purchaseItems.isEmpty() && merchantId != null) {
            final ArrayList<CheckoutPriceUpdate.CartItemUpdate> cartItemUpdates = new ArrayList<CheckoutPriceUpdate.CartItemUpdate>();
            final ArrayList<Long> vintageIds = new ArrayList<Long>();
            // Set when any non-matching merchant for any item has status 3, and never cleared
            // again during the loop.
            boolean allUnavailable = false;
            for (final PurchaseItem purchaseItem : purchaseItems) {
                // Items with no vintage are skipped and add nothing to vintageIds.
                if (purchaseItem.vintage != null) {
                    vintageIds.add(purchaseItem.vintage.getId());
                    try {
                        // Calls execute() synchronously on the job's thread; an IOException on one
                        // item drops only that item and the loop goes on.
                        final Response<MerchantCheckoutPricesAndAvailability> merchantCheckoutPricesAndAvailabilityResponse = ApiClient.getInstance().service.getMerchantCheckoutPricesAndAvailability(purchaseItem.vintage.getId(), countryCode, stateCode).execute();
                        if (merchantCheckoutPricesAndAvailabilityResponse.isSuccessful()) {
                            final MerchantCheckoutPricesAndAvailability checkoutPricesAndAvailability = merchantCheckoutPricesAndAvailabilityResponse.body();
                            if (checkoutPricesAndAvailability.merchants_with_prices != null && !checkoutPricesAndAvailability.merchants_with_prices.isEmpty()) {
                                for (final MerchantWithCheckoutPrices merchantWithPrices : checkoutPricesAndAvailability.merchants_with_prices) {
                                    if (merchantWithPrices.merchant == null) {
                                        continue;
                                    }
                                    // Only the first matching merchant counts: whether its
                                    // calculation succeeds or not, the break below ends the search
                                    // for this item.
                                    if (merchantWithPrices.merchant.getId() == merchantId && merchantWithPrices.prices != null && !merchantWithPrices.prices.isEmpty()) {
                                        // The item's unit count is priced against the merchant's
                                        // first price entry, and assume_premium defaults to false
                                        // when unset.
                                        final Response<VCPriceCalculation> priceCalculationResponse = ApiClient.getInstance()
                                                .service
                                                .calculatePrice(merchantWithPrices.prices.get(0).id, purchaseItem.unit_count, null, countryCode, state, ApiClient.getInstance().getPreferences().getBoolean("assume_premium", false))
                                                .execute();
                                        if (priceCalculationResponse.isSuccessful()) {
                                            final VCPriceCalculation priceCalculation = priceCalculationResponse.body();
                                            final Uri itemImageUrl = MarketImageHelper.getImageUri(purchaseItem);
                                            // The quantity comes from the calculation result, not
                                            // from unit_count, and the image is passed as a string
                                            // or null.
                                            cartItemUpdates.add(new CheckoutPriceUpdate.CartItemUpdate(purchaseItem.vintage.getId(), merchantWithPrices.prices.get(0).id, priceCalculation.quantity, (itemImageUrl != null) ? itemImageUrl.toString() : null));
                                            break;
                                        }
                                        break;
                                    } else {
                                        if (merchantWithPrices.merchant.getStatus() != 3) {
                                            continue;
                                        }
                                        allUnavailable = true;
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                    }
                }
            }
            if (!cartItemUpdates.isEmpty()) {
                for (final CheckoutPriceUpdate.CartItemUpdate cartItemUpdate : cartItemUpdates) {
                    vintageIds.remove(cartItemUpdate.vintageId);
                }
                postEvent(new CheckoutPriceUpdate(cartItemUpdates, vintageIds));
            } else {
                // When nothing is priced, the outcome reports allUnavailable, which is true for
                // example when another listed merchant had status 3 and the chosen one returned no
                // price.
                postEvent(new CheckoutOutcome(sourceId, allUnavailable));
            }
            return;
        }
        postEvent(new CheckoutOutcome(sourceId, false));
    }
}
