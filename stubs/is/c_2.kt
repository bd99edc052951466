package `is`

/** A shrunk metrics recorder of a library under a renamed package that no jar has: its store (c), sender (d), reporter (e) and what it recorded. */
class c_2 {
    constructor()

    /** As a DI module's product (a notification holder's provider): its flag, context and two parts. */
    constructor(flag: Boolean, context: Any?, first: Any?, second: Any?) {
        d = context
        recorded.add(listOf(flag, first, second))
    }

    /** As the Moloco service locator makes it for the crash reporter: its proto services, transport client and service source. */
    constructor(proto: Any?, transport: Any?, service: Any?) {
        c = proto
        d = transport
        e = service
    }

    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField val recorded = ArrayList<Any?>()

    companion object {
        @JvmStatic fun j(recorder: c_2, name: String, type: Int, value: Long, tags: List<Any?>) {
            recorder.recorded.add(listOf(name, type, value, tags))
        }
    }
}
