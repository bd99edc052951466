package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class qz1 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val records = ArrayList<Any?>()

        /** social: the forwarding step SocialSearchTask mode 6 calls. */
        @JvmStatic fun a(vararg args: Any?): Any? {
            records.add(args.toList())
            return Unit
        }
    }
}
