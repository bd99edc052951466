package j7

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): an item whose format [a] carries its rank [Format.b]. */
open class d_2 {
    class Format {
        @JvmField var b = 0
    }

    @JvmField val a = Format()
}
