package com.android.vivino.retrofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;

import com.android.vivino.MainApplication;
import com.android.vivino.database.AuthService;
import com.android.vivino.database.AuthStorage;
import com.android.vivino.jsonModels.SocialNetwork;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    @Rule public MockWebServer server = new MockWebServer();
    private final SharedPreferences prefs = MainApplication.getPrefs();

    @Before public void setUp() {
        prefs.edit().putString("api_base_url", server.url("/").toString()).apply();
    }

    private void reply(int code, String json) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(json.replace('\'', '"')));
    }

    private String body() throws Exception {
        return server.takeRequest().getBody().readUtf8();
    }

    @Test public void signInStoresTokensAndSendsQqIds() throws Exception {
        reply(200, "{'access_token':'abc','refresh_token':'r1','expires_in':3600}");
        assertTrue(AuthService.loginWithPassword("a@b.c", "pw").isSuccessful());
        assertEquals("grant_type=password&username=a%40b.c&password=pw&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET", body());
        reply(401, "{}");
        assertFalse(AuthService.refreshAccessToken("r1").isSuccessful());
        assertEquals("Bearer abc", server.takeRequest().getHeader("Authorization"));
        assertEquals("abc", prefs.getString("access_token", null));
        assertEquals("r1", prefs.getString("refresh_token", null));
        assertEquals(3600, prefs.getLong("token_expires", 0));
        assertEquals("Bearer abc", AuthStorage.getHeaders().get("Authorization"));
        reply(200, "{}");
        reply(200, "{}");
        AuthService.loginWithQq("t", "42");
        assertTrue(body().startsWith("grant_type=external&social_network=qq&social_id=YOUR_QQ_APP_ID%7C42&token=t&"));
        assertTrue(AuthService.connectSocialNetwork(SocialNetwork.qq, "42", "t").isSuccessful());
        assertEquals("social_network=qq&token=t&social_id=YOUR_QQ_APP_ID%7C42", body());
        reply(403, "{}");
        assertFalse(AuthService.connectSocialNetwork(SocialNetwork.weibo, "7", "t").isSuccessful());
    }

    @Test public void requestsCarryAppValuesAndCacheByConnectivity() throws Exception {
        prefs.edit().putString("localeCode", "xx").apply();
        AuthStorage.save("X-Test", "1");
        reply(200, "{}");
        ApiClient.getInstance().service.getFollowNumber().execute();
        RecordedRequest r = server.takeRequest();
        HttpUrl u = r.getRequestUrl();
        assertEquals("1.0|android|" + Build.VERSION.RELEASE + "|us|" + MainApplication.getDeviceUuid() + "|en|null",
                String.join("|", u.queryParameter("app_version"), u.queryParameter("app_platform"), u.queryParameter("os_version"),
                        u.queryParameter("country_code"), u.queryParameter("uuid"), u.queryParameter("language"), u.queryParameter("user_id")));
        assertTrue(u.queryParameter("app_phone").endsWith(Build.VERSION.RELEASE));
        assertEquals("1", r.getHeader("X-Test"));
        assertEquals("max-age=0, private, must-revalidate", r.getHeader("Cache-Control"));
        prefs.edit().putLong("userId", 5).putString("localeCode", "de").apply();
        reply(200, "{}");
        ApiClient.getInstance().service.getFollowNumber().execute();
        u = server.takeRequest().getRequestUrl();
        assertEquals("5 de", u.queryParameter("user_id") + " " + u.queryParameter("language"));
        shadowOf((ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(ApiClient.getInstance().service.getFollowNumber().execute().isSuccessful());
        assertEquals(504, ApiClient.getInstance().service.getNetPromoterPrompt().execute().code());
        assertEquals(2, server.getRequestCount());
    }

    @Test public void endpointsSendTheirFormsPathsAndQueries() throws Exception {
        reply(200, "{}");
        reply(200, "{}");
        assertNotNull(ApiClient.getInstance().service.deleteCellarRecord(5, 9).execute().body());
        RecordedRequest r = server.takeRequest();
        assertEquals("POST /appv2/actions/delete_cellar_record.php cellar_id=5&user_id=9",
                r.getMethod() + " " + r.getRequestUrl().encodedPath() + " " + r.getBody().readUtf8());
        assertNotNull(ApiClient.getInstance().service.getUserWineStyleCountryRank(7, 2, 0, 10).execute().body());
        HttpUrl u = server.takeRequest().getRequestUrl();
        assertEquals("/api/users/7/wine-styles/2/rankings/_country 0 10",
                u.encodedPath() + " " + u.queryParameter("start_from") + " " + u.queryParameter("limit"));
        reply(200, "{}");
        ApiClient.getInstance().service.addLightWine(77, "Clos", 31, null, null, 1, null, null, null, null).execute();
        assertEquals("server_id=77&wine_name=Clos&user_id=31&wine_type_id=1", body());
    }

    @Test public void weiboUploadSendsMultipartParts() throws Exception {
        reply(200, "{}");
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        parts.put("status", RequestBody.create(MediaType.parse("text/plain"), "hello"));
        parts.put("pic", RequestBody.create(MediaType.parse("image/png"), new byte[] {1, 2}));
        SoltatorWeiBoInterface weibo = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(SoltatorWeiBoInterface.class);
        assertNotNull(weibo.post(parts).execute().body());
        RecordedRequest r = server.takeRequest();
        String b = r.getBody().readUtf8();
        assertEquals("POST /2/statuses/upload.json", r.getRequestLine().replaceAll(" HTTP.*", ""));
        assertTrue(r.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        assertTrue(b.matches("(?s).*name=\"status\".*text/plain.*hello.*name=\"pic\".*image/png.*\u0001\u0002.*"));
    }
}
