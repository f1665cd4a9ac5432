/*
 * Builds one shared Retrofit service for SoltatorRestInterface. It sits on an OkHttp client that
 * runs AppHeadersInterceptor on each call and caches responses on disk under the app cache's
 * "http" folder. getInstance rebuilds everything whenever the current CoreApplication differs from
 * the one the client was built with. The interceptor receives this ApiClient, whose fields and
 * methods expose the fixed client values, the user id, the preferences and the online override.
 */
package com.android.vivino.retrofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltator.android.CoreApplication;
import com.soltator.android.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's HTTP client (OkHttp with AppHeadersInterceptor and an HTTP cache, Retrofit with
 * Gson) for the server at the "api_base_url" preference, and holds the values the requests carry.
 */
public class ApiClient {
    /** Languages the server answers in; any other stored locale is sent as "en". */
    public static final List<String> supportedLocales = Arrays.asList("en", "zh", "de", "fr", "es", "it", "ja");

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of disk cache.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Read and replaced only inside the synchronized getInstance, which is guarded by the class
     * lock.
     */
    private static ApiClient instance;

    public final SoltatorRestInterface service;
    public final String clientId = "YOUR_CLIENT_ID";
    public final String clientSecret = "YOUR_CLIENT_SECRET";
    final String appVersion = "1.0";
    final String appPlatform = "android";
    /** null asks ConnectivityManager; true or false overrides it. */
    public Boolean online;

    /**
     * getInstance compares this by identity to decide whether to rebuild.
     */
    private final CoreApplication application;

    private ApiClient(CoreApplication application) {
        this.application = application;
        // The interceptor gets this instance before service is assigned, so it may use service
        // only once a request runs, not during construction.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AppHeadersInterceptor(this))
                .cache(new Cache(new File(application.getCacheDir(), "http"), CACHE_SIZE))
                .build();
        // The stored "api_base_url" preference wins over the string resource. It is read only
        // here, so a change takes effect only when a new ApiClient is built, and Retrofit rejects
        // a base address that does not end in "/".
        service = new Retrofit.Builder()
                .baseUrl(getPreferences().getString("api_base_url", application.getString(R.string.api_base_url)))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SoltatorRestInterface.class);
    }

    public static synchronized ApiClient getInstance() {
        // Built once per application, so a new application start (as in each test) reads the base
        // address again.
        if (instance == null || instance.application != CoreApplication.getInstance()) {
            instance = new ApiClient(CoreApplication.getInstance());
        }
        return instance;
    }

    public long userId() {
        return CoreApplication.getUserId();
    }

    public SharedPreferences getPreferences() {
        return CoreApplication.getPrefs();
    }

    /**
     * A set override is returned as is. Otherwise ConnectivityManager decides, and having no
     * active network counts as offline.
     */
    static boolean isOnline(Boolean online) {
        if (online != null) {
            return online;
        }
        ConnectivityManager cm = (ConnectivityManager) CoreApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
