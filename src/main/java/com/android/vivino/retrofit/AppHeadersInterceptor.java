/*
 * Rewrites each outgoing request: it appends app, device, country, user, UUID and language query
 * parameters to the URL, copies the stored auth headers, and sets Cache-Control by connectivity
 * before passing the request down the chain. Values come from the ApiClient settings, preferences
 * and Build. If any step throws, the error is logged and the original request goes out unchanged.
 */
package com.android.vivino.retrofit;

import android.os.Build;
import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.vivino.database.AuthStorage;
import com.android.vivino.database.HeaderKeys;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;

class AppHeadersInterceptor implements Interceptor{
    private final static String TAG="AppHeadersInterceptor";
    /**
     * Supplies appVersion, appPlatform, userId(), preferences and the online flag, all read again
     * on every request.
     */
    private ApiClient settings;

    /**
     * Application headers defined as interceptor to be apply on all request managed by Retrofit
     */
    public AppHeadersInterceptor(ApiClient settings) {
        this.settings=settings;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request=chain.request();

        try {
            HttpUrl.Builder httpBuilder = request.url().newBuilder();
            Request.Builder rqBuilder = request.newBuilder();
            httpBuilder.addQueryParameter(String.valueOf(HeaderKeys.APP_VERSION),settings.appVersion);
            httpBuilder.addQueryParameter(String.valueOf(HeaderKeys.APP_PLATFORM),settings.appPlatform);
            // Brand, model, device and release are joined by spaces, which the URL builder
            // percent-encodes.
            httpBuilder.addQueryParameter(String.valueOf(HeaderKeys.APP_PHONE),Build.BRAND + " " + Build.MODEL + " " + Build.DEVICE + " "+ Build.VERSION.RELEASE);
            httpBuilder.addQueryParameter(String.valueOf(HeaderKeys.OS_VERSION),Build.VERSION.RELEASE);
            // Falls back to us when the pref_key_country preference is unset.
            httpBuilder.addQueryParameter(String.valueOf(HeaderKeys.COUNTRY_CODE), ApiClient.getInstance().getPreferences().getString("pref_key_country", "us"));

            long userId = settings.userId();
            // Zero or negative ids count as no user, so the parameter is left out.
            if (userId > 0) {
                httpBuilder.addQueryParameter(String.valueOf(HeaderKeys.USER_ID),Long.toString(userId));
            }
            String uuid = MainApplication.getDeviceUuid();
            httpBuilder.addQueryParameter(String.valueOf(HeaderKeys.UUID),uuid);

            String languageKey = String.valueOf(HeaderKeys.LANGUAGE);
            String locale=settings.getPreferences().getString("localeCode",Locale.getDefault().getLanguage());

            // A stored or device language missing from supportedLocales is sent as en, so an
            // unsupported code never reaches the server.
            httpBuilder.addQueryParameter(languageKey,
                    !ApiClient.supportedLocales.contains(locale) ? "en" : locale);

            // Add global headers
            for(Map.Entry<String,String> auth:AuthStorage.getHeaders().entrySet()){
                // header() replaces any earlier value for the same name instead of adding a
                // duplicate.
                rqBuilder.header(auth.getKey(),auth.getValue());
            }
            // Offline, OkHttp may serve a cached response up to 2419200 seconds (28 days) stale,
            // and with nothing cached it fails with 504 rather than using the network. Online,
            // max-age=0 forces revalidation.
            if(!ApiClient.isOnline(settings.online)){
                // Offline: allow stale cached responses
                rqBuilder.header("Cache-Control","public, only-if-cached, max-stale=2419200");
            }else{
                rqBuilder.header("Cache-Control","max-age=0, private, must-revalidate");
            }

            request=rqBuilder
                    .url(httpBuilder.build())
                    .build();

        } catch(Exception e) {
            // Because request is reassigned only after every step succeeds, swallowing the error
            // here sends the untouched original.
            Log.e(TAG, "Exception: " + e);
        }
        return chain.proceed(request);
    }
}
