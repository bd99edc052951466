package g1

/** A shrunk class of a library under a renamed package that no jar has: a graphics layer's scope: the shape [l] turns the size [n], layout direction [p] and density [o] into the outline [r]. */
open class g0_2 {
    /** A shape: [a] makes its outline. */
    fun interface Shape {
        fun a(size: Any?, direction: Any?, density: Any?): Any?
    }

    @JvmField var l: Shape = Shape { size, _, _ -> size }
    @JvmField var n: Any? = null
    @JvmField var p: Any? = null
    @JvmField var o: Any? = null
    @JvmField var r: Any? = null
}
