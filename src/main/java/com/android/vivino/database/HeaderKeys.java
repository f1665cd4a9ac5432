/*
 * Names request parameters, each constant holding its lowercase name, so that string conversion
 * yields that name rather than the constant's identifier.
 */
package com.android.vivino.database;

/**
 * The query parameters AppHeadersInterceptor adds to each request; String.valueOf gives the name.
 */
public enum HeaderKeys {
    APP_VERSION("app_version"),
    APP_PLATFORM("app_platform"),
    APP_PHONE("app_phone"),
    OS_VERSION("os_version"),
    COUNTRY_CODE("country_code"),
    USER_ID("user_id"),
    UUID("uuid"),
    LANGUAGE("language");

    private final String name;

    HeaderKeys(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // For example APP_VERSION gives "app_version" here, while name() would still give
        // "APP_VERSION".
        return name;
    }
}
