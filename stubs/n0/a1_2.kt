package n0

/** A shrunk class of a library under a renamed package that no jar has: a mutable int state ([h] reads, [i] writes). */
open class a1_2(private var value: Int) {
    fun h(): Int = value

    fun i(newValue: Int) {
        value = newValue
    }
}
