package app.buildings

import bn.b_2
import com.google.firebase.auth.FirebaseAuth

/** The signed-in account as the social callbacks see it, and the saved searches under socialSearchSubscriptions/<uid>. */
object SocialAuth {
    @JvmStatic
    val auth: FirebaseAuth?
        get() = SearchSubscriptions.auth ?: FirebaseAuth.getInstance()

    /** One saved search: its key, and whether it notifies (an active topic). */
    class Entry(private val key: String, @JvmField val active: Boolean) {
        fun key() = key
    }

    /** The saved searches of a user's socialSearchSubscriptions record. */
    @JvmStatic
    fun children(snapshot: b_2): List<Entry> =
        snapshot.a("items").c().mapNotNull { item ->
            item.d()?.let { Entry(it, item.a("notifications").f(Any::class.java) != false) }
        }
}
