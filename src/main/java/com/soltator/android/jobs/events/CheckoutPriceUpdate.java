/*
 * Event with the result of a checkout price query that priced some cart items: one CartItemUpdate
 * per priced vintage, plus the vintage ids left without a price. The constructor stores both lists
 * as given, so the poster and its subscribers hold the same list objects.
 */
package com.soltator.android.jobs.events;

import java.util.List;

/**
 * Posted when a checkout price query priced some cart items: the updates for those, and the
 * vintage ids that got no price.
 */
public class CheckoutPriceUpdate {
    public final List<CartItemUpdate> cartItemUpdates;
    public final List<Long> unpricedVintageIds;

    public CheckoutPriceUpdate(List<CartItemUpdate> cartItemUpdates, List<Long> unpricedVintageIds) {
        this.cartItemUpdates = cartItemUpdates;
        this.unpricedVintageIds = unpricedVintageIds;
    }

    /**
     * One priced cart item: its vintage, the price used, the calculated quantity and its image.
     */
    public static class CartItemUpdate {
        // A long (not int): List<Long>.remove(vintageId) boxes it and removes by value.
        public final long vintageId;
        /**
         * Id of the price entry chosen for the item; in the checkout job test it is the id of the
         * merchant's price (70).
         */
        public final long priceId;
        /**
         * Quantity from the price calculation, which can differ from the cart's unit count: in the
         * job test 3 units are asked for and 6 come back.
         */
        public final int quantity;
        public final String imageUrl;

        public CartItemUpdate(long vintageId, long priceId, int quantity, String imageUrl) {
            this.vintageId = vintageId;
            this.priceId = priceId;
            this.quantity = quantity;
            this.imageUrl = imageUrl;
        }
    }
}
