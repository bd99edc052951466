package app.core

/** The shrinker's outlined comparison of two enum ordinals under this name. */
object Ordinals {
    @JvmStatic
    fun same(a: Int, b: Int): Boolean = a == b
}
