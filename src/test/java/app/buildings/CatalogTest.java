/*
 * Every test but the last two sends real HTTP requests to a local catalog server, started fresh
 * per test, through the app's shared OkHttp client. RegionConfig supplies the base URLs from the
 * Robolectric application. The mutation test needs no network: it checks how BuildingCache stores
 * a pending change and counts down its attempts. The edge test checks host rewriting on plain
 * request objects.
 */
package app.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import catalogserver.CatalogServer;
import okhttp3.Request;
import okhttp3.Response;

/** The catalog's requests against the stand-in server, and the rules its category pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    private CatalogServer server;
    /**
     * The Robolectric application, used both for the base URLs and as the store that BuildingCache
     * writes to.
     */
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = CatalogServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("catalog.baseUrl");
    }

    private JSONObject get(String path) throws Exception {
        // The path doubles as the failure message. try-with-resources closes the response even
        // when the assertion fails.
        Request request = new Request.Builder().url(RegionConfig.getApiBaseUrl(context) + path).build();
        try (Response response = HttpClientHolder.getClient().newCall(request).execute()) {
            assertTrue(path, response.isSuccessful());
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void categoryPagesFollowSortAndPaging() throws Exception {
        // Sorted by downloads, the first page of two must be non-increasing. next_from is from
        // plus size, here 0 + 2 = 2.
        JSONObject first = get("/api/v1/buildings/category/house?include_previews=1&sort=downloads&from=0&size=2");
        JSONArray data = first.getJSONArray("data");
        assertEquals(2, data.length());
        assertTrue(data.getJSONObject(0).getInt("downloads") >= data.getJSONObject(1).getInt("downloads"));
        assertEquals(2, first.getInt("next_from"));
        assertTrue(first.getBoolean("has_more"));
        // Starting at 2 gives one item and no more pages, so the category holds three buildings in
        // the server's data.
        JSONObject last = get("/api/v1/buildings/category/house?include_previews=1&sort=new&from=2&size=2");
        assertEquals(1, last.getJSONArray("data").length());
        assertFalse(last.getBoolean("has_more"));
    }

    @Test
    public void unknownEndpointIsAnHttpError() throws Exception {
        Request request = new Request.Builder().url(RegionConfig.getCdnBaseUrl(context) + "/api/no_such_list.json").build();
        try (Response response = HttpClientHolder.getClient().newCall(request).execute()) {
            // An unknown path gives an unsuccessful response with status 404 rather than an
            // exception.
            assertEquals(404, response.code());
        }
    }

    @Test
    public void pendingMutationSettlesWhenAPageAgreesAndOtherwiseUsesItsAttempts() {
        // The mutation starts with two attempts, as the countdown below shows.
        PendingMutation mutation = new PendingMutation("house", "b01", Presence.PRESENT, 42L, 2, null);
        BuildingCache.saveMutation(context, mutation, "house");
        // a page without the building uses one attempt
        PendingMutation left = BuildingCache.isSameMutation(context, mutation, false);
        assertEquals(1, left.getAttemptsRemaining());
        assertEquals(1, BuildingCache.loadMutation(context, "house").getAttemptsRemaining());
        // the last attempt used up: nothing is pending any more
        assertNull(BuildingCache.isSameMutation(context, left, false));
        assertNull(BuildingCache.loadMutation(context, "house"));
        // a page that shows the building settles it at once
        BuildingCache.saveMutation(context, mutation, "house");
        // A page that shows the building settles it at once, whatever attempts remain.
        assertNull(BuildingCache.isSameMutation(context, mutation, true));
        assertNull(BuildingCache.loadMutation(context, "house"));
    }

    @Test
    public void edgeFallbackSwapsEachCatalogHostWithItsMirror() {
        Request api = new Request.Builder().url("https://api.catalog.example/api/v1/buildings/top").build();
        // Rewriting is its own inverse within the pair: a second rewrite restores the first host,
        // and a host outside the pair gives null.
        Request mirror = CatalogEdgeInterceptor.Companion.rewriteHost(api);
        assertEquals("api-ru.catalog.example", mirror.url().host());
        assertEquals("api.catalog.example", CatalogEdgeInterceptor.Companion.rewriteHost(mirror).url().host());
        assertNull(CatalogEdgeInterceptor.Companion.rewriteHost(new Request.Builder().url("https://example.org/").build()));
    }
}
