package kh

import android.content.Context
import android.util.Base64
import com.google.android.gms.internal.firebase_auth_api.j8_2
import java.security.SecureRandom

/** A shrunk class of a library under a renamed package that no jar has: a text input session bound to a view ([d]); as
 * Firebase Auth's keyset manager, [s] gives the keyset ([e]) of a store name, its AES key kept in that app's preferences. */
open class n_2(@JvmField val d: Any?) {
    @JvmField var e: Any? = null

    companion object {
        @JvmStatic
        @Synchronized
        fun s(context: Context?, name: String?): n_2 {
            val prefs = context!!.getSharedPreferences("keyset_$name", Context.MODE_PRIVATE)
            val stored = prefs.getString("key", null)
            val key = if (stored == null) {
                ByteArray(32).also {
                    SecureRandom().nextBytes(it)
                    prefs.edit().putString("key", Base64.encodeToString(it, Base64.NO_WRAP)).apply()
                }
            } else {
                Base64.decode(stored, Base64.NO_WRAP)
            }
            return n_2(null).apply { e = j8_2(key) }
        }
    }
}
