/*
 * Runs one of thirteen fixed actions, or a reconciliation fallback, chosen by the integer kind
 * given at construction. The actions are cancelling building tasks, creating formatters, checking
 * for the main thread, reading a value through FirebaseAuth, reading a monotonic clock, building
 * HTTP clients and a main-thread Handler, returning the shared state lock, or building a
 * CatalogDns. Kinds that only cause side effects return Unit; the others return a newly built
 * object on each call. Any kind outside 0 to 12 reconciles SocialRepository's persisted topic
 * state with the signed-in user.
 */
package app.buildings

import android.os.Handler
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.io.File
import java.text.DateFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

/**
 * Callers must know which kind yields which result type, since invoke is typed Any?.
 */
class ActionGuard(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                BuildingTaskManager.cancel()
                Unit
            }
            1 -> NumberFormat.getIntegerInstance()
            // Style 3 is DateFormat.SHORT, for both the date and the time part.
            2 -> DateFormat.getDateTimeInstance(3, 3)
            // myLooper() is null on threads without a looper, so those threads also give false.
            3 -> Looper.myLooper() == Looper.getMainLooper()
            4 -> FirebaseAuth.getInstance().d()?.o()
            5 -> androidx.fragment.app.p1_2.b()
            // Monotonic milliseconds, not wall-clock time, so only differences between two
            // readings mean anything.
            6 -> System.nanoTime() / 1_000_000
            // A dedicated dispatcher allows 128 concurrent requests in total and 40 per host,
            // which is above OkHttp's defaults of 64 and 5.
            7 -> Dispatcher().apply {
                maxRequests = 128
                maxRequestsPerHost = 40
            }.let {
                OkHttpClient.Builder()
                    .dispatcher(it)
                    .dns(CustomDnsResolver.INSTANCE)
                    .addInterceptor(CatalogEdgeInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .apply {
                        // The disk cache of 268435456 bytes (256 MiB) is added only when
                        // appContext is already set; without it, the client has no cache.
                        HttpClientHolder.appContext?.let { context ->
                            cache(Cache(File(context.cacheDir, "http_cache"), 268435456L))
                        }
                    }
                    .build()
            }
            8 -> Handler(Looper.getMainLooper())
            // newBuilder shares the shared client's pool and dispatcher; callTimeout caps the
            // whole call, connect through body, at 4 seconds.
            9 -> HttpClientHolder.getClient().newBuilder().callTimeout(4, TimeUnit.SECONDS).build()
            10 -> BuildingCatalogUtils.stateLock
            // Same as kind 9, but the whole call is capped at 5 seconds.
            11 -> HttpClientHolder.getClient().newBuilder().callTimeout(5, TimeUnit.SECONDS).build()
            12 -> CatalogDns(CustomDnsResolver.primaryDoh, CustomDnsResolver.fallbackDoh)
            else -> {
                // The fallback kind compares the signed-in uid with the persisted owner and
                // pending flags to decide whether to refresh or to sync.
                val repository = SocialRepository
                val uid = SocialRepository.auth().d()?.o()
                val snapshot = SocialRepository.readState()
                val transitionOwner = snapshot.pendingOwnerUid
                val clearAfterSync = snapshot.clearOwnerAfterSync
                val ownerUid = snapshot.ownerUid
                when {
                    // Nothing is pending, so there is no clear, no transition owner and no dirty
                    // state. When signed out, the state is refreshed with a null uid. When signed
                    // in, it is refreshed only if the owner differs from uid or the state is not
                    // authoritative; otherwise nothing happens.
                    !clearAfterSync && transitionOwner == null && !snapshot.dirty ->
                        if (uid == null && (ownerUid != null || snapshot.appliedTopics.isNotEmpty())) {
                            repository.refresh(null, false)
                        } else if (uid == null || ownerUid != uid || !snapshot.authoritative) {
                            repository.refresh(uid, false)
                        }
                    // Work is pending but belongs to another recorded owner. For example, with
                    // owner "a", current uid "b" and pending owner not "b", the state is refreshed
                    // for "b" instead of being synced.
                    ownerUid != null && uid != ownerUid && transitionOwner != uid && !clearAfterSync ->
                        repository.refresh(uid, false)
                    else -> repository.scheduleSync()
                }
                // Every reconciliation path ends in Unit, whichever branch ran.
                Unit
            }
        }
    }
}
