@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package core

/* Stand-ins under names no jar has for the values app/ads2's compiled lambdas pass around (Kotlin's Unit and result check, a pair, the load and track settings of the Moloco SDK's native ads). */

object UnitValue {
    @JvmField val instance: Any = Unit
}

object Results {
    /** Throws the failure a resumed result carries. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}

data class ValuePair(val first: Any?, val second: Any?)

/** How a native ad's assets are loaded: none are fetched here. */
class LoadContext

/** Where a native ad's impressions are tracked. */
class TrackContext
