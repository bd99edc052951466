package app.buildings

import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/** Creates the catalog's shared objects on first use; [kind] picks which. */
class LazyFactory(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The catalog's HTTP client: catalog DNS, host fallback and a disk cache for offline reads.
        7 -> OkHttpClient.Builder()
            .dns(CustomDnsResolver.INSTANCE)
            .addInterceptor(CatalogEdgeInterceptor())
            .apply {
                HttpClientHolder.appContext?.let { cache(Cache(File(it.cacheDir, "catalog_http"), 20L * 1024 * 1024)) }
            }
            .build()
        // The lock object of a preview session (LazyCache), handed along with its preview requests.
        10 -> MonitorLock()
        12 -> CatalogDns(CustomDnsResolver.primaryDoh, CustomDnsResolver.fallbackDoh)
        else -> throw IllegalArgumentException("LazyFactory kind $kind")
    }
}
