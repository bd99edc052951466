/*
 * Loads and parses recommendation JSON for one URL inside a coroutine, using a size-capped disk
 * cache under the app cache directory. A cache entry younger than cacheTtl that parses is returned
 * without any request. Otherwise a stale result is prepared first, from the URL's entry or the
 * fallback URL's entry up to a week old, and then the URL is fetched. A parsed response is cached
 * and returned, and any network, size or parse failure yields the stale result, which may be null.
 */
package app.buildings;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads recommendation JSON: a fresh cache entry first, then the network, and otherwise a cache
 * entry up to a week old.
 */
public final class RecommendationFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final int maxBytes;
    public final String url;
    public final long cacheTtl;
    public final Function1 parser;
    public final String fallbackUrl;
    public final String secondaryKey;

    public Object coroutineScope;

    public RecommendationFetcher(Context context, int maxBytes, String url, long cacheTtl, Function1 parser, String fallbackUrl, String secondaryKey, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.maxBytes = maxBytes;
        this.url = url;
        this.cacheTtl = cacheTtl;
        this.parser = parser;
        this.fallbackUrl = fallbackUrl;
        this.secondaryKey = secondaryKey;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        RecommendationFetcher fetcher = new RecommendationFetcher(this.context, this.maxBytes, this.url, this.cacheTtl, this.parser, this.fallbackUrl, this.secondaryKey, continuation);
        // The scope is kept so the read loop can check for cancellation through its coroutine
        // context.
        fetcher.coroutineScope = scope;
        return fetcher;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RecommendationFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        ResultKt.throwOnFailure(result);
        RecommendationCache cache = new RecommendationCache(new File(context.getCacheDir(), "recommendations-v1"), maxBytes);

        long now = System.currentTimeMillis();
        // An entry older than cacheTtl, or one the parser rejects, falls through to the network
        // path.
        String freshJson = cache.load(now, cacheTtl, url);
        Object cachedPrimary = null;
        if (freshJson != null) {
            cachedPrimary = parser.invoke(freshJson);
            if (cachedPrimary != null) {
                return cachedPrimary;
            }
        }

        // Entries up to 7 days old serve as the fallback when the network gives nothing
        String staleJson = cache.load(now, 604800000L, url);
        Object stale;
        if (staleJson != null) {
            stale = parser.invoke(staleJson);
        } else {
            stale = null;
        }

        // The fallback URL's entry gets a chance only when the URL's own stale entry is missing or
        // unparseable, with the same 604,800,000 ms (7 × 86,400,000) age limit.
        if (stale == null) {
            if (fallbackUrl == null) {
                stale = null;
            } else {
                // The fallback URL is used only as a cache key here; it is never requested over
                // the network.
                String fallbackJson = cache.load(now, 604800000L, fallbackUrl);
                if (fallbackJson == null) {
                    stale = null;
                } else {
                    stale = parser.invoke(fallbackJson);
                }
            }
        }

        Response response;
        try {
            OkHttpClient client = HttpClientHolder.getClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            response = client.newCall(builder.build()).execute();
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            return stale;
        }

        Object fetched = null;
        try {
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        InputStream stream = body.byteStream();
                        if (stream != null) {
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            byte[] bytes = new byte[4096];

                            while (true) {
                                // Cancellation is checked before each 4096-byte read, so a
                                // cancelled job stops mid-download.
                                JobKt.ensureActive(scope.getCoroutineContext());
                                int read = stream.read(bytes);
                                if (read < 0) {
                                    break;
                                }
                                // The cap is checked before writing. With maxBytes 10,000 and
                                // 9,000 bytes buffered, a 4,096-byte read makes 13,096 and throws,
                                // and the outer catch then returns the stale value.
                                if (buffer.size() + read > maxBytes) {
                                    throw new IllegalStateException("Recommendation JSON too large");
                                }

                                buffer.write(bytes, 0, read);
                            }
                            String json = buffer.toString("UTF-8");
                            json.getClass();
                            fetched = parser.invoke(json);
                            if (fetched != null) {
                                // Only JSON the parser accepts is stored, stamped with the time
                                // taken before the request.
                                cache.store(now, url, json);
                            }
                        }
                    }
                }
            } catch (Throwable error) {
                // The response is closed on every path; errors raised here go on to the outer
                // catches after closing.
                CloseableKt.closeFinally(response, error);
                throw error;
            }
            CloseableKt.closeFinally(response, null);
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            return stale;
        }

        if (fetched != null) return fetched;
        // An unsuccessful status, a missing body or unparseable JSON leaves fetched null, so the
        // stale value is returned.
        return stale;
    }
}
