package com.velvovik.adapters.exchange.rendering.mraid.methods

import android.content.Context
import android.util.Base64
import com.google.android.gms.internal.firebase_auth_api.j8_2
import kotlinx.coroutines.flow.MutableStateFlow
import java.security.SecureRandom

/**
 * Stand-in for the in-tree SDK's VAST ad controller under its shrunk name (not served): the parsed ad (c), its event
 * tracker or web view (e), link handler or bridge (f), its view listener (g), its icon view (h), the renderer it holds (i), and its teardown.
 * The same shrunk class is the crypto library's keyset builder that Firebase Auth's storage (app.core4.SecureHolder) uses:
 * the context (c), the keyset's name (d) in the preference file (e), the master key's URI (f), the key template (i); [v]
 * reads the keyset of one AES-GCM key from the preferences, or makes one and keeps it there (the device keystore that
 * would wrap it is not rebuilt, so the key is kept as it is).
 */
class j_2(
    @JvmField var c: Any?,
    @JvmField var e: Any?,
    @JvmField var f: Any?,
    @JvmField val g: Any? = null,
) {
    constructor() : this(null, null, null)

    /** As the Moloco VAST decoration makes it for its companion: the resource, size and click-through, its scope, context, event service and countdown. */
    constructor(
        resource: Any?, width: Int?, height: Int?, clickThrough: String?, scope: Any?, context: Any?, eventService: Any?,
        countdown: Any?, viewListener: Any?, extra: Any?,
    ) : this(resource, eventService, countdown, viewListener) {
        d = clickThrough
        h = listOf(width, height, scope, context, extra)
    }

    @JvmField var i: Any? = MutableStateFlow<Any?>(null)
    @JvmField var h: Any? = null
    @JvmField var d: String? = null
    @JvmField var destroyed = false

    fun destroy() {
        destroyed = true
    }

    fun v(): j8_2 {
        val prefs = (c as Context).getSharedPreferences(e as String, Context.MODE_PRIVATE)
        val stored = prefs.getString(d, null)
        if (stored != null) return j8_2(Base64.decode(stored, Base64.NO_WRAP))
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        prefs.edit().putString(d, Base64.encodeToString(key, Base64.NO_WRAP)).apply()
        return j8_2(key)
    }
}
