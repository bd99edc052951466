/*
 * Resolves host names for OkHttp by delegating every lookup to one shared resolver, which is built
 * lazily on the first lookup. Class loading first creates a bootstrap HTTP client with short
 * timeouts. It then builds two DNS-over-HTTPS clients, a primary and a fallback, each given fixed
 * bootstrap addresses. Any failure while building them aborts class initialization.
 */
package app.buildings;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

/**
 * DNS resolver that delegates to a lazily created resolver, with shared
 * DNS-over-HTTPS clients.
 */
public final class CustomDnsResolver implements Dns {
    public final static CustomDnsResolver INSTANCE = new CustomDnsResolver();
    public final static DnsOverHttps primaryDoh;
    public final static DnsOverHttps fallbackDoh;
    public final static Lazy resolverLazy;

    @Override
    public List lookup(String hostname) {
        // Rejects a null hostname with a NullPointerException before the lazy value is touched.
        hostname.getClass();
        // The first call creates the resolver. Kotlin's lazy is synchronized by default, so
        // concurrent first lookups still share one instance.
        return ((CatalogDns) resolverLazy.getValue()).lookup(hostname);
    }

    static {
        try {
            OkHttpClient bootstrapClient;
            {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                // Tight limits and no retry keep a slow endpoint from stalling lookups: at most 3
                // seconds to connect or read, and 5 seconds for the whole call.
                builder.connectTimeout(3L, unit);
                builder.readTimeout(3L, unit);
                builder.callTimeout(5L, unit);
                builder.retryOnConnectionFailure(false);
                bootstrapClient = builder.build();
            }

            {
                DnsOverHttps.Builder builder = new DnsOverHttps.Builder();
                builder.client(bootstrapClient);
                builder.url(HttpUrl.get("https://common.dot.dns.yandex.net/dns-query"));
                // Bootstrap addresses let the DoH client reach its endpoint without first
                // resolving the endpoint's own name through DNS.
                builder.bootstrapDnsHosts(CollectionsKt.listOf(InetAddress.getByName("77.88.8.8")));
                primaryDoh = builder.build();
            }

            {
                DnsOverHttps.Builder builder = new DnsOverHttps.Builder();
                builder.client(bootstrapClient);
                builder.url(HttpUrl.get("https://dns.google/dns-query"));
                builder.bootstrapDnsHosts(CollectionsKt.listOf(new InetAddress[]{InetAddress.getByName("8.8.8.8"), InetAddress.getByName("8.8.4.4")}));
                fallbackDoh = builder.build();
            }

            resolverLazy = LazyKt.lazy(new ActionGuard(12));
        } catch (UnknownHostException exception) {
            // getByName on a literal address only parses it, but the checked exception must still
            // be handled. Wrapping it makes any failure stop class initialization.
            throw new ExceptionInInitializerError(exception);
        }
    }
}
