package d0

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class f_2 {
    @JvmField val calls = ArrayList<Any?>()
    /** The flow of transactions it hands on. */
    @JvmField var a: kotlinx.coroutines.flow.Flow<Any?> = kotlinx.coroutines.flow.emptyFlow()
    fun a(p0: d0.c_2) {
        calls.add(listOf(p0))
    }
    fun a(p0: d0.d_2) {
        calls.add(listOf(p0))
    }
}
