package app.buildings;

import com.google.android.gms.internal.ads.a21;

import java.util.List;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

public abstract class BuildingSearch {
  /**
   * Returns null after calling onError with a CONFIGURATION failure if the URL cannot be built;
   * otherwise the call is already enqueued when returned.
   */
  public static RealCall buildSearchCall(String query, boolean fuzzy, int sortMode, int page, String countryId, String freshKey, st.l_2 onSuccess, st.l_2 onError) {
    query.getClass();
    List list = RegionConfig.supportedCountries;
    // A country id that au.w_2.M0 matches against "RU" selects the regional host; every other id
    // uses the default host.
    String baseUrl = au.w_2.M0(countryId, "RU", true) ? "https://api-ru.catalog.example" : "https://api.catalog.example";

        HttpUrl parsedUrl = null;
        try { parsedUrl = HttpUrl.Companion.c(baseUrl + "/api/v1" + "/search/buildings"); } catch (IllegalArgumentException ignored) {}

        Request request = null;
        if (parsedUrl != null) {
        HttpUrl.Builder url = parsedUrl.newBuilder();
        url.a("include_previews", "1");
        url.a("q", query);
        url.a("fuzzy", String.valueOf(fuzzy));
        url.a("sort_mode", String.valueOf(sortMode));
        url.a("from", String.valueOf(page));
        // Page size is fixed at 20; "from" carries the page argument unchanged, not multiplied by
        // the size.
        url.a("size", String.valueOf(20));
        url.a("country", countryId);

        Request.Builder builder = new Request.Builder();
        // Only sort mode 0 gets the "_fresh" parameter and the cache settings. A given freshKey is
        // reused; null makes a new one.
        if (sortMode == 0) {
        if (freshKey == null) {
        freshKey = androidx.fragment.app.p1_2.b();
        }
        url.a("_fresh", freshKey);
        CacheControl.Builder cacheControl = new CacheControl.Builder();
        cacheControl.a = true;
        cacheControl.b = true;
        builder.cacheControl(cacheControl.build());
        }

        builder.a = url.build();
        request = new Request(builder);
        }
            if (request == null) {
                onError.invoke(new CatalogRequestFailure(ErrorKind.CONFIGURATION, "Invalid search API URL", null));
                return null;
            }
            OkHttpClient client = HttpClientHolder.getClient();
            client.getClass();
            RealCall realCall = new RealCall(client, request);
            a21 safeCallback = new a21(27, onError, onSuccess);
        realCall.enqueue(safeCallback);
    return realCall;
  }
}
