package f2

/** A shrunk class of a library under a renamed package that no jar has: a dispatcher of positioned callbacks: [b] dispatches the pending ones ([g]). */
open class a_2 {
    @JvmField var g: Any? = null
    @JvmField var dispatched = 0

    open fun b() {
        dispatched++
    }
}
