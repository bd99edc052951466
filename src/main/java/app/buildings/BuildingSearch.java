/*
 * Builds an OkHttp search request for buildings, enqueues it, and returns the Call so the caller
 * can cancel it. The country id picks the host. The query, fuzziness, sort mode, page offset,
 * country and a fixed page size of 20 are sent as query parameters. Sort mode 0 also forces an
 * uncached response. Both result functions are handed to the callback enqueued on the call. If the
 * URL cannot be parsed, onError gets a CONFIGURATION failure at once and null is returned.
 */
package app.buildings;

import com.google.android.gms.internal.ads.a21;

import java.util.List;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public abstract class BuildingSearch {
  public static Call buildSearchCall(String query, boolean fuzzy, int sortMode, int page, String countryId, String freshKey, Function1 onSuccess, Function1 onError) {
    query.getClass();
    List list = RegionConfig.supportedCountries;
    // A country id that StringsKt.equals matches against "RU" selects the regional host; every other id
    // uses the default host.
    String baseUrl = StringsKt.equals(countryId, "RU", true) ? "https://api-ru.catalog.example" : "https://api.catalog.example";
    // When the catalog.baseUrl system property is set, the host comes from
    // RegionConfig.getApiBaseUrl instead of the country choice.
    if (System.getProperty("catalog.baseUrl") != null) baseUrl = RegionConfig.getApiBaseUrl(null);

        HttpUrl parsedUrl = null;
        // An unparsable URL leaves parsedUrl null, which becomes the CONFIGURATION error below
        // rather than an exception.
        try { parsedUrl = HttpUrl.get(baseUrl + "/api/v1" + "/search/buildings"); } catch (IllegalArgumentException ignored) {}

        Request request = null;
        if (parsedUrl != null) {
        HttpUrl.Builder url = parsedUrl.newBuilder();
        url.addQueryParameter("include_previews", "1");
        url.addQueryParameter("q", query);
        url.addQueryParameter("fuzzy", String.valueOf(fuzzy));
        url.addQueryParameter("sort_mode", String.valueOf(sortMode));
        // The page argument is sent as-is in from, with no scaling by the page size.
        url.addQueryParameter("from", String.valueOf(page));
        url.addQueryParameter("size", String.valueOf(20));
        url.addQueryParameter("country", countryId);

        Request.Builder builder = new Request.Builder();
        // Sort mode 0 adds a _fresh parameter, generated when freshKey is null, and sets no-cache
        // and no-store, so the response must come from the server and is not kept in the cache.
        if (sortMode == 0) {
        if (freshKey == null) {
        freshKey = androidx.fragment.app.p1_2.b();
        }
        url.addQueryParameter("_fresh", freshKey);
        CacheControl.Builder cacheControl = new CacheControl.Builder();
        cacheControl.noCache();
        cacheControl.noStore();
        builder.cacheControl(cacheControl.build());
        }

        request = builder.url(url.build()).build();
        }
            if (request == null) {
                // onError runs on the calling thread here, before any network work.
                onError.invoke(new CatalogRequestFailure(ErrorKind.CONFIGURATION, "Invalid search API URL", null));
                return null;
            }
            OkHttpClient client = HttpClientHolder.getClient();
            client.getClass();
            Call realCall = client.newCall(request);
            a21 safeCallback = new a21(27, onError, onSuccess);
        realCall.enqueue(safeCallback);
    return realCall;
  }
}
