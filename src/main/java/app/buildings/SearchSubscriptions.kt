/*
 * Keeps the saved search subscriptions of one owner: a cached copy in SharedPreferences, loaded
 * when the owner changes, plus a registration under socialSearchSubscriptions for that owner with
 * a BuildingsPager listener. init must run first, since app and auth are set there and setOwner
 * reads preferences through app. init and setOwner switch owners, and notifyListeners tells
 * observers. currentSubscriptions hides the list when its owner no longer matches auth.
 */
package app.buildings

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.talderex.buildingsformcpe.AppSingleton
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.Executors

object SearchSubscriptions {
    lateinit var app: Context
    var started = false
    var starting = false
    @Volatile
    var auth: FirebaseAuth? = null
    var ownerId: String? = null
    var listenerRegistration: bn.e_2? = null
    var activeListener: BuildingsPager? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    var lastUpdated = -1L
    var subscriptions = emptyList<SavedSearch>()
    val listeners = linkedSetOf<() -> Unit>()
    @JvmField
    val state = RequestState()

    fun init(singleton: AppSingleton) {
        // Re-posts itself to the main thread, so the started and starting flags are only changed
        // there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { init(singleton) }
            return
        }
        if (started || starting) return
        app = singleton.applicationContext
        starting = true
        val executor = Executors.newSingleThreadExecutor()
        // FirebaseAuth is obtained on a one-off background thread. The flags and the first
        // setOwner then run back on the main thread, and the executor shuts down after its single
        // task.
        executor.execute {
            auth = FirebaseAuth.getInstance()
            mainHandler.post {
                starting = false
                started = true
                setOwner(auth?.d()?.o())
            }
            executor.shutdown()
        }
    }

    /** Before a subscription request: the saved searches follow the user signed in now. */
    fun prepare() {
        if (started) setOwner(auth?.d()?.o())
    }

    @JvmStatic
    fun setOwner(uid: String?) {
        // A new key drops the values held for the previous key; going from null to a user keeps
        // them.
        if (uid != state.key) {
            if (state.key != null) state.values.clear()
            state.key = uid
        }
        // The same owner with a live registration needs nothing more. Otherwise the old listener
        // is passed to H on the old registration and all cached state is reset before loading
        // again.
        if (ownerId == uid && listenerRegistration != null) return
        activeListener?.let { listener -> listenerRegistration?.H(listener) }
        ownerId = uid
        lastUpdated = -1L
        subscriptions = emptyList()
        listenerRegistration = null
        activeListener = null
        // The cache is used only if it was written for this same uid; otherwise, or when uid is
        // null, it is wiped.
        if (uid == null || preferences().getString("owner", null) != uid) {
            preferences().edit().clear().apply()
        } else {
            subscriptions = runCatching {
                val items = org.json.JSONArray(preferences().getString("items", "[]"))
                (0 until items.length()).mapNotNull { index ->
                    val item = items.getJSONObject(index)
                    val query = item.getString("query")
                    val id = TitleNormalizer.hashNormalized(query)
                    // An item whose stored id differs from the hash of its query is dropped, and
                    // malformed JSON yields an empty list.
                    if (id == null || id != item.optString("id")) null
                    else SavedSearch(id, query, item.optLong("createdAt"), item.optBoolean("notifications", true))
                }
            }.getOrElse { emptyList() }
        }
        // Observers are told before the new registration is made, so they first see the cached
        // list.
        notifyListeners()
        if (uid != null) {
            val registration = bn.h_2.b().d("socialSearchSubscriptions").R(uid)
            val listener = BuildingsPager(uid)
            activeListener = listener
            listenerRegistration = registration
            registration.i(listener)
        }
    }

    @JvmStatic
    fun preferences(): SharedPreferences =
        app.getSharedPreferences("search_subscriptions", Context.MODE_PRIVATE)

    fun notifyListeners() {
        // Iterates over a copy, so a listener may add or remove listeners while being called.
        listeners.toList().forEach { it() }
    }

    fun persist() {
        val items = org.json.JSONArray()
        subscriptions.forEach { subscription ->
            items.put(org.json.JSONObject()
                .put("id", subscription.id)
                .put("query", subscription.query)
                .put("createdAt", subscription.createdAt)
                .put("notifications", subscription.notifications))
        }
        preferences().edit()
            .putString("owner", ownerId)
            .putString("items", items.toString())
            .apply()
    }

    /**
     * Entries whose document id is not the query's hash are skipped, as in the cache. A missing
     * createdAt counts as 0 and a missing notifications flag as true, and the list is sorted
     * newest first.
     */
    fun parseSubscriptions(snapshot: bn.b_2) = snapshot.a("items").c().mapNotNull {
        val query = it.a("query").f(String::class.java) ?: return@mapNotNull null
        val id = TitleNormalizer.hashNormalized(query) ?: return@mapNotNull null
        if (id != it.d()) return@mapNotNull null
        val created = it.a("createdAt").f(java.lang.Long.TYPE) ?: 0L
        SavedSearch(id, query, created, it.a("notifications").f(java.lang.Boolean.TYPE) ?: true)
    }.sortedWith(compareByDescending { it.createdAt })

    /**
     * Returns the list only while ownerId is non-null and equals d()?.o() on auth, so a stale
     * owner shows nothing.
     */
    fun currentSubscriptions() = if (ownerId != null && ownerId == auth?.d()?.o()) {
        subscriptions
    } else {
        emptyList()
    }

    @JvmStatic
    fun findSubscription(query: String): SavedSearch? {
        val id = TitleNormalizer.hashNormalized(query)
        return currentSubscriptions().firstOrNull { it.id == id }
    }

}
