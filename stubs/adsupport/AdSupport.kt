package adsupport

import android.content.Context

/* Stand-ins for an ad adapter's helpers under the names the tree uses (no jar has them). */

/** A context kept for a location provider. */
class ContextHolder(@JvmField val context: Context)

object AdErrors {
    /** An error with a code and a message: its text names both. */
    class AdError(@JvmField val code: Int, @JvmField val message: String) {
        override fun toString(): String = "$code: $message"
    }

    @JvmStatic
    fun create(code: Int, message: String): AdError = AdError(code, message)
}
