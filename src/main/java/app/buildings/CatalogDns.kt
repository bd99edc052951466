/*
 * Resolves hostnames for OkHttp, giving the catalog API and CDN hosts two extra resolvers when the
 * system resolver fails. Hosts outside apiHosts go straight to the system resolver. For a catalog
 * host the system answer is tried first. Only after it fails is that host's state locked and
 * consulted. A still-valid cached answer or failure is returned; otherwise the primary and
 * fallback resolvers are tried in a host-dependent order and the outcome is cached.
 */
package app.buildings

import android.os.SystemClock
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class CatalogDns(
    val primaryDns: Dns,
    val fallbackDns: Dns,
) : Dns {

    val systemDns: Dns = Dns.SYSTEM
    val clock: () -> Long = { SystemClock.elapsedRealtime() }
    /**
     * One state object per catalog host, created once; lookups for the same host share and lock
     * it, so only one resolver pass runs per host at a time.
     */
    val cacheByHost = apiHosts.associateWith { HostLookupState() }

    override fun lookup(hostname: String): List<InetAddress> {
        val state = cacheByHost[hostname] ?: return systemDns.lookup(hostname)
        // Only UnknownHostException is caught, so other exceptions from the system resolver reach
        // the caller; an empty answer is turned into one so it falls through too.
        val systemError = try {
            return systemDns.lookup(hostname).takeIf { it.isNotEmpty() }
                ?: throw UnknownHostException("Empty DNS answer: $hostname")
        } catch (error: UnknownHostException) {
            error
        }
        synchronized(state) {
            val now = clock()
            // A cached entry counts only while now is before until, e.g. a success at 10 000 ms
            // stays valid until 70 000 ms; a cached failure is rethrown as a new exception with
            // the old one as cause.
            state.cached?.takeIf { now < it.until }?.let { cached ->
                return cached.addresses
                    ?: throw UnknownHostException("Catalog DNS unavailable: $hostname").also { doIt ->
                        doIt.initCause(cached.error)
                    }
            }
            // Mirror hosts ask the primary resolver first.
            val dnsChain = if (
                hostname == "api-ru.catalog.example" ||
                hostname == "cdn-ru.catalog.example"
            ) {
                listOf(primaryDns, fallbackDns)
            } else {
                listOf(fallbackDns, primaryDns)
            }
            // The system resolver's error becomes the cause and each resolver's error is added as
            // suppressed, so the thrown exception carries all of them.
            val failure = UnknownHostException("Catalog DNS unavailable: $hostname")
            failure.initCause(systemError)
            for (resolver in dnsChain) {
                // Checked before each resolver so an interrupted thread stops without trying the
                // next one; nothing is cached in that case.
                if (Thread.currentThread().isInterrupted) throw failure
                try {
                    return resolver.lookup(hostname)
                        .takeIf { it.isNotEmpty() }
                        ?.let { addresses ->
                            val snapshot = addresses.toList()
                            // toList gives the cache its own list rather than the one the resolver
                            // returned.
                            state.cached = CachedAddresses(
                                clock() + DNS_CACHE_MS,
                                snapshot,
                                null,
                            )
                            snapshot
                        }
                        ?: throw UnknownHostException("Empty DNS answer: $hostname")
                } catch (error: UnknownHostException) {
                    failure.addSuppressed(error)
                }
            }
            // Reached only when every resolver failed; the failure is cached for 2 s so repeated
            // lookups in that window fail at once instead of querying again.
            state.cached = CachedAddresses(
                clock() + DNS_FAIL_CACHE_MS,
                null,
                failure,
            )
            throw failure
        }
    }

    companion object {
        val apiHosts = setOf(
            "api.catalog.example",
            "api-ru.catalog.example",
            "cdn.catalog.example",
            "cdn-ru.catalog.example",
        )

        private const val DNS_CACHE_MS = 60_000L
        private const val DNS_FAIL_CACHE_MS = 2_000L
    }
}
