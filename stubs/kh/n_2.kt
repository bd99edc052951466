package kh

/** A shrunk class of a library under a renamed package that no jar has: a text input session bound to a view ([d]). */
open class n_2(@JvmField val d: Any?) {
    /** ads: as Firebase Auth's keyset manager (not served), its keyset ([e], a j8_2 of one AES-GCM key). */
    @JvmField var e: Any? = null

    companion object {
        /** ads: the keyset of a store name, its AES key kept in that name's preferences. */
        @JvmStatic
        @Synchronized
        fun s(context: android.content.Context?, name: String?): n_2 {
            val prefs = context!!.getSharedPreferences("keyset_$name", android.content.Context.MODE_PRIVATE)
            val stored = prefs.getString("key", null)
            val key = if (stored == null) {
                ByteArray(32).also {
                    java.security.SecureRandom().nextBytes(it)
                    prefs.edit().putString("key", android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP)).apply()
                }
            } else {
                android.util.Base64.decode(stored, android.util.Base64.NO_WRAP)
            }
            return n_2(null).also { it.e = com.google.android.gms.internal.firebase_auth_api.j8_2(key) }
        }
    }
}
