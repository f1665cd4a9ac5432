package com.soltator.android.analytics;

/**
 * A parameter of an analytics event, as CoreApplication.onTrackingEvent receives it.
 */
public class AnalyticsParam {
}
