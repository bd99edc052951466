package wl

import android.content.Context

/** The Firebase app as Firebase Auth's reCAPTCHA step holds it, under a renamed name no jar has: its context, and a
 * check that it was not deleted. */
class AppHandle(@JvmField val context: Context) {
    @JvmField var deleted = false

    fun ensureAlive() {
        check(!deleted) { "FirebaseApp was deleted" }
    }
}
