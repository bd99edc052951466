package app.buildings

import com.google.firebase.auth.FirebaseAuth

/**
 * The signed-in account's uid, which like states, list ids and merges are kept under; null when nobody is
 * signed in or the sign-in service cannot be reached.
 */
object SafeValueReader {
    @JvmStatic
    fun readOrNull(): String? = try {
        FirebaseAuth.getInstance().currentUser?.uid
    } catch (e: RuntimeException) {
        null
    }

    @JvmStatic
    fun read(): String? = readOrNull()

    @JvmStatic
    fun valueOrNull(): String? = readOrNull()
}
