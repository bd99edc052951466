package app.core

/** The shrinker's outlined enum-ordinal helpers under this name: a comparison and an ordinal. */
object Ordinals {
    @JvmStatic
    fun same(a: Int, b: Int): Boolean = a == b

    @JvmStatic
    fun of(value: Enum<*>): Int = value.ordinal
}
