package q9

/** The image loader's target size under a shrunk name that no jar has: width (a) and height (b), each a pixel
 * dimension (a_2) or undefined; c is the original size. */
data class f_2(@JvmField val a: Any?, @JvmField val b: Any?) {
    companion object {
        @JvmField val c = f_2(null, null)
    }
}
