package com.soltator.android.analytics;

/**
 * An analytics event, as CoreApplication.onTrackingEvent receives it.
 */
public class AnalyticsEvent {
}
