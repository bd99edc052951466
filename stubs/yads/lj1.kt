package yads

/** Stand-in for a shrunk class of the Yandex ads SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class lj1 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun b(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }

        @JvmField val records = ArrayList<Any?>()

        /** The forwarding steps the tree calls (a view's assets bound, a list of items applied). */
        @JvmStatic fun a(vararg args: Any?): Any? {
            records.add(args.toList())
            return Unit
        }
    }
}
