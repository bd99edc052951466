package n0

/** A shrunk class of a library under a renamed package that no jar has: a mutable state holder. */
open class d1_2(private var value: Any?) {
    fun getValue(): Any? = value

    fun setValue(newValue: Any?) {
        value = newValue
    }
}
