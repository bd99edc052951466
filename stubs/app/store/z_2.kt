package app.store

/**
 * Stand-in for the preferences store's internal state under a shrunk name no jar has: the value it holds and the
 * text it was last read from. g takes a snapshot of the value (and its hash) for a transform, h reads the value
 * (b_2 when there is none, the store being unreadable), j keeps a new value.
 */
open class z_2(@JvmField var text: String = "") {
    @JvmField var value: Any? = null

    class Snapshot(@JvmField val b: Any?, @JvmField val c: Int)

    class Current(private val value: Any?) {
        fun b(): Any? = value
    }

    fun g(forUpdate: Boolean): Snapshot = Snapshot(value, value?.hashCode() ?: 0)

    fun h(): Current = Current(value ?: throw b_2("The store holds no readable value"))

    fun i(): String = text

    fun j(newValue: Any?, updateCache: Boolean): Any? {
        value = newValue
        return newValue
    }
}
