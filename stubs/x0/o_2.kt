package x0

/** A shrunk class of a library under a renamed package that no jar has: the sink a collected flow hands its values to, keeping the last. */
open class o_2 {
    @JvmField var last: Any? = null
}
