package enums

/** Stand-in for the standard library's list of an enum's entries under this name (the library keeps it internal). */
class EnumValueList(private val entries: Array<Enum<*>>) : AbstractList<Enum<*>>() {
    override val size: Int get() = entries.size

    override fun get(index: Int): Enum<*> = entries[index]
}
