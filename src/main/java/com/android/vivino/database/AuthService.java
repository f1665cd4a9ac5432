/*
 * Requests OAuth tokens and social account links from the API through the shared ApiClient
 * service, running each Retrofit call synchronously with execute(), so the calling thread blocks
 * until the server answers. Each login or refresh that gets a successful response copies the
 * access token, refresh token and expiry into MainApplication and saves an "Authorization" header
 * of "Bearer " plus the access token through AuthStorage. The raw response is then returned, so
 * callers read errors from it. An unsuccessful response leaves stored tokens untouched, and a
 * network failure surfaces as IOException.
 */
package com.android.vivino.database;

import retrofit2.Response;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.SocialNetwork;
import com.android.vivino.restmanager.jsonModels.OAuth;
import com.android.vivino.retrofit.ApiClient;

import java.io.IOException;

public class AuthService {
    private static final String TAG = "AuthService";

    /**
     * Uses the "password" grant, sending email and password together with the client id and secret
     * held by ApiClient.
     */
    public static Response<OAuth> loginWithPassword(String email,
                                             String password) throws IOException {
        ApiClient apiClient = ApiClient.getInstance();
        Response<OAuth> resp = apiClient.service
                .requestOAuthTokenLogin("password", email, password,
                        apiClient.clientId, apiClient.clientSecret).execute();

        if (resp.isSuccessful()) {
            OAuth oauth = resp.body();

            // The three MainApplication setters run before the header is saved, so both places
            // hold the same token; for an access token "abc" the saved value is "Bearer abc".
            MainApplication.setAuthToken(oauth.getAccessToken());
            MainApplication.setRefreshToken(oauth.getRefreshToken());
            MainApplication.setTokenExpires(oauth.getExpires());
            AuthStorage.save("Authorization", "Bearer " + oauth.getAccessToken());
        }

        return resp;
    }


    /**
     * Uses the "refresh_token" grant; on success the refresh token in the response replaces the
     * stored one, so later refreshes must pass that new value.
     */
    public static Response<OAuth> refreshAccessToken(String refreshToken) throws IOException {
        ApiClient apiClient = ApiClient.getInstance();
        // The trailing argument is passed as null on every refresh.
        Response<OAuth> resp = apiClient.service.refreshToken("refresh_token", refreshToken,
                apiClient.clientId, apiClient.clientSecret, null).execute();

        if (resp.isSuccessful()) {
            OAuth oauth = resp.body();

            MainApplication.setAuthToken(oauth.getAccessToken());
            MainApplication.setRefreshToken(oauth.getRefreshToken());
            MainApplication.setTokenExpires(oauth.getExpires());
            AuthStorage.save("Authorization", "Bearer " + oauth.getAccessToken());
        }

        return resp;
    }


    /**
     * Uses the "external" grant; the request takes the Weibo id before the token, the reverse of
     * this method's parameter order.
     */
    public static Response<OAuth> loginWithWeibo(String weiboToken,
                                          String weiboId) throws IOException {
        ApiClient apiClient = ApiClient.getInstance();
        Response<OAuth> resp = apiClient.service
                .requestOAuthTokenExternal("external", SocialNetwork.weibo, weiboId,
                        weiboToken,
                        apiClient.clientId, apiClient.clientSecret).execute();

        if (resp.isSuccessful()) {
            OAuth oauth = resp.body();

            MainApplication.setAuthToken(oauth.getAccessToken());
            MainApplication.setRefreshToken(oauth.getRefreshToken());
            MainApplication.setTokenExpires(oauth.getExpires());
            AuthStorage.save("Authorization", "Bearer " + oauth.getAccessToken());
        }

        return resp;
    }


    /**
     * Same "external" grant flow as Weibo, with the WeChat id placed before the token in the
     * request.
     */
    public static Response<OAuth> loginWithWechat(String weChatToken,
                                           String weChatId) throws IOException {
        ApiClient apiClient = ApiClient.getInstance();
        Response<OAuth> resp = apiClient.service
                .requestOAuthTokenExternal("external", SocialNetwork.wechat, weChatId,
                        weChatToken,
                        apiClient.clientId, apiClient.clientSecret).execute();

        if (resp.isSuccessful()) {
            OAuth oauth = resp.body();

            MainApplication.setAuthToken(oauth.getAccessToken());
            MainApplication.setRefreshToken(oauth.getRefreshToken());
            MainApplication.setTokenExpires(oauth.getExpires());
            AuthStorage.save("Authorization", "Bearer " + oauth.getAccessToken());
        }

        return resp;
    }


    public static Response<OAuth> loginWithQq(String qqToken,
                                       String qqId) throws IOException {
        // QQ ids are sent prefixed with the app id
        String app_id = "YOUR_QQ_APP_ID";
        // The parameter is reassigned, so the request below sends the app id, a "|" separator,
        // then the QQ id, instead of the bare id.
        qqId = app_id + "|" + qqId;

        ApiClient apiClient = ApiClient.getInstance();
        Response<OAuth> resp = apiClient.service
                .requestOAuthTokenExternal("external", SocialNetwork.qq, qqId, qqToken,
                        apiClient.clientId, apiClient.clientSecret).execute();

        if (resp.isSuccessful()) {
            OAuth oauth = resp.body();

            MainApplication.setAuthToken(oauth.getAccessToken());
            MainApplication.setRefreshToken(oauth.getRefreshToken());
            MainApplication.setTokenExpires(oauth.getExpires());
            AuthStorage.save("Authorization", "Bearer " + oauth.getAccessToken());
        }

        return resp;
    }


    /**
     * No tokens are stored, unlike the login methods; the caller must inspect the returned
     * response to know whether the network was connected.
     */
    public static Response<Void> connectSocialNetwork(SocialNetwork socialNetwork, String socialId, String oauthToken) throws IOException {
        // QQ ids are sent prefixed with the app id
        if (SocialNetwork.qq.equals(socialNetwork)) {
            String app_id = "YOUR_QQ_APP_ID";
            // Only QQ ids get this prefix; ids for every other network are sent unchanged.
            socialId = app_id + "|" + socialId;
        }

        ApiClient apiClient = ApiClient.getInstance();
        // Unlike the login calls, no client id or secret is sent, and the token comes before the
        // social id.
        return apiClient.service
                .connectToSocialNetwork(socialNetwork, oauthToken, socialId).execute();
    }
}
