package cloudfunctions

import com.google.firebase.functions.FirebaseFunctions

/** Stand-in for the Functions library's per-app component under the name the tree uses (no jar has it): the clients by region and what makes one. */
class FunctionsComponent(@JvmField val factory: Factory) {
    fun interface Factory {
        fun create(): FirebaseFunctions
    }

    @JvmField val instances = HashMap<String, FirebaseFunctions?>()
}
