/*
 * Token answer whose snake_case fields match the JSON keys, exposed through camel-case getters.
 */
package com.android.vivino.restmanager.jsonModels;

/**
 * The server's token answer, as an OAuth 2 token response: access_token, refresh_token and
 * expires_in (the access token's lifetime in seconds, which getExpires() answers).
 */
public class OAuth {
    private String access_token;
    private String refresh_token;
    private long expires_in;

    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    /**
     * Returns expires_in unchanged; turning it into a point in time is up to the caller, for
     * example before setTokenExpires.
     */
    public long getExpires() {
        return expires_in;
    }
}
