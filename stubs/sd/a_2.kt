package sd

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class a_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun f(p0: com.moloco.sdk.acm.e_2): Any? {
            recorded.add(listOf(p0))
            return null
        }
    }
}
