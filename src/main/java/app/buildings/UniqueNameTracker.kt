package app.buildings

import java.io.Serializable
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicLong


/**
 * The store's type depends on the constructor: kind 2 gives an AtomicLong, other kinds a
 * LinkedHashSet, and the String constructor keeps the string. A method that does not match the
 * store throws ClassCastException.
 */
class UniqueNameTracker private constructor(@JvmField val store: Serializable) : ads.PriceInfo {

    constructor(kind: Int) : this(
        when (kind) {
            2 -> AtomicLong(0L)
            else -> LinkedHashSet<String>()
        }
    )

    constructor(store: String) : this(store as Serializable)

    /**
     * A null b never matches.
     */
    fun matches(a: String, b: String?): Boolean = a == b && isAvailable(a)

    fun isAvailable(pathName: String): Boolean = !pathName.isBlank() && !(store as MutableSet<*>).contains(pathName)

    /**
     * 0 is never current, even while the counter still holds 0.
     */
    fun isCurrent(id: Long): Boolean = id != 0L && id == (store as AtomicLong).get()

    /** The generation counter of a kind 2 tracker. */
    val counter: AtomicLong get() = store as AtomicLong

    /** The store under the name the home feed's listeners read. */
    val value: Serializable get() = store
}
