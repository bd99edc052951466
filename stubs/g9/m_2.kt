package g9

/** A shrunk class of a library under a renamed package that no jar has: a holder of a lazily made value ([t]). */
open class m_2(@JvmField val t: Value) {
    /** The value, made on first use. */
    fun interface Value {
        fun getValue(): Any?
    }
}
