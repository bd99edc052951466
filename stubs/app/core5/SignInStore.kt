package app.core5

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.ReentrantLock

/**
 * Stand-in for Play services' sign-in storage under the name the tree uses (its own names are shrunk): the signed-in
 * account's values in the app's preferences, under keys of a prefix and an account id, guarded by a lock.
 */
class SignInStore private constructor(context: Context) {
    @JvmField val lock = ReentrantLock()
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)
    @JvmField var savedAccountId: String? = null

    fun read(key: String): String? {
        lock.lock()
        try {
            return prefs.getString(key, null)
        } finally {
            lock.unlock()
        }
    }

    /** Reads the default account's id, as later reads of its values need it. */
    fun loadSavedAccount() {
        savedAccountId = read("defaultGoogleSignInAccount")
    }

    companion object {
        private var instance: SignInStore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SignInStore = instance ?: SignInStore(context.applicationContext).also { instance = it }

        @JvmStatic
        fun key(prefix: String, id: String?): String = "$prefix:$id"
    }
}
