/*
 * Runs CheckoutPriceJob directly against a MockWebServer and captures every event it posts on the
 * default EventBus. Each run must post exactly one event: a CheckoutPriceUpdate when some item got
 * a price, otherwise a CheckoutOutcome. Replies are queued in the order the job makes its calls:
 * for each item a checkout price query, then a calculation for the price it picks.
 */
package com.soltator.android.jobs;

import static org.junit.Assert.*;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.PurchaseItem;
import com.google.gson.Gson;
import com.soltator.android.jobs.events.CheckoutOutcome;
import com.soltator.android.jobs.events.CheckoutPriceUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckoutPriceJobTest {
    @Rule public MockWebServer server = new MockWebServer();
    private final List<Object> events = new ArrayList<>();
    /**
     * Only merchant 8, with status 3, which CheckoutOutcome treats as unavailable; it leaves a
     * vintage unpriced in one test and yields the all-unavailable outcome in the other.
     */
    private static final String UNAVAILABLE = "{'merchants_with_prices':[{'merchant':{'id':8,'status':3},'prices':[{'id':80}]}]}";

    /**
     * Subscribes to Object, so EventBus delivers every posted event type here.
     */
    @Subscribe public void on(Object event) {
        events.add(event);
    }

    @Before public void setUp() {
        // Points the API at the mock server and sets a country and state; the state California is
        // sent as CA in the calculate query.
        MainApplication.getPrefs().edit().putString("api_base_url", server.url("/").toString())
                .putString("pref_key_country", "us").putString("pref_key_state", "California").apply();
    }

    private void reply(String json) {
        // The JSON is written with single quotes for readability and switched to double quotes
        // before it is served.
        server.enqueue(new MockResponse().setBody(json.replace('\'', '"')));
    }

    private Object run(String items, Long merchantId) throws Throwable {
        events.clear();
        // Registered only around the run and unregistered in finally, so later tests on the shared
        // bus find no leftover subscriber.
        EventBus.getDefault().register(this);
        try {
            // The items are parsed with Gson, and runJob is called on the test thread without a
            // job queue.
            new CheckoutPriceJob("src", Arrays.asList(new Gson().fromJson(items, PurchaseItem[].class)), merchantId).runJob();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        return events.get(0);
    }

    private void assertOutcome(Object event, boolean allUnavailable) {
        CheckoutOutcome outcome = (CheckoutOutcome) event;
        // Both fields are joined into one string, so a failure shows them together.
        assertEquals("src " + allUnavailable, outcome.sourceId + " " + outcome.allUnavailable);
    }

    @Test public void postsPricesFromTheAskedMerchant() throws Throwable {
        // Replies in request order: vintage 1's prices (merchant 7 available, price 70), its
        // calculation (quantity 6), then vintage 2's prices with only unavailable merchant 8.
        reply("{'merchants_with_prices':[{'merchant':{'id':7,'status':1},'prices':[{'id':70}]}]}");
        reply("{'quantity':6}");
        reply(UNAVAILABLE);
        CheckoutPriceUpdate update = (CheckoutPriceUpdate) run(
                "[{vintage:{id:1,image:'https://img.example/1.png'},unit_count:3},{vintage:{id:2},unit_count:1}]", 7L);
        CheckoutPriceUpdate.CartItemUpdate item = update.cartItemUpdates.get(0);
        assertEquals(1, update.cartItemUpdates.size());
        // The quantity 6 comes from the calculation, not from the 3 units in the cart, and the
        // image address is passed through unchanged.
        assertEquals("1 70 6 https://img.example/1.png", item.vintageId + " " + item.priceId + " " + item.quantity + " " + item.imageUrl);
        assertEquals(Arrays.asList(2L), update.unpricedVintageIds);
        // Vintage 1 is queried first, in cart order.
        assertEquals("/api/vintages/1/checkout_prices", server.takeRequest().getRequestUrl().encodedPath());
        HttpUrl calc = server.takeRequest().getRequestUrl();
        // The calculation uses price 70 and sends the cart's unit count 3 and the state code CA.
        assertEquals("/api/prices/70/_calculate 3 CA", calc.encodedPath() + " " + calc.queryParameter("unit_count") + " " + calc.queryParameter("state"));
    }

    @Test public void postsOutcomeWithoutPrices() throws Throwable {
        // An empty cart makes no request and reports false.
        assertOutcome(run("[]", 7L), false);
        // No reply is queued, so this run expects the job to skip the server when there is no
        // merchant id and report false.
        assertOutcome(run("[{vintage:{id:2}}]", null), false);
        reply(UNAVAILABLE);
        // The answer holds only an unavailable merchant, not merchant 7, so the outcome flag is
        // true.
        assertOutcome(run("[{vintage:{id:2}}]", 7L), true);
    }
}
