package cj

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class e_2 {
    @JvmField val calls = ArrayList<Any?>()
    @JvmField var e: kotlinx.coroutines.flow.MutableStateFlow<Any?> = kotlinx.coroutines.flow.MutableStateFlow(null)

    companion object {
        /** The shared instance, as the Moloco service locator reads it. */
        @JvmField val g = e_2()
    }
}
