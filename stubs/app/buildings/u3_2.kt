package app.buildings

/** Stand-in for a library internal under a shrunk name (no jar has it): an item with a text key (c), which actions.StringKeyFunction kind 3 matches. */
open class u3_2(@JvmField val key: String?) {
    fun c(): String? = key
}
