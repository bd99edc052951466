package oh

/** An analytics event sink under a shrunk name that no jar has: an event by name. */
interface f_2 {
    fun j(eventName: String)
}
