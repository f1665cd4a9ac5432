/*
 * Event for a checkout price query that returned no price, carrying the source id and the
 * unavailable-merchant flag in final fields.
 */
package com.soltator.android.jobs.events;

/**
 * Posted when a checkout price query got no price: allUnavailable tells that some merchant was
 * unavailable (status 3).
 */
public class CheckoutOutcome {
    public final String sourceId;
    public final boolean allUnavailable;

    public CheckoutOutcome(String sourceId, boolean allUnavailable) {
        this.sourceId = sourceId;
        this.allUnavailable = allUnavailable;
    }
}
