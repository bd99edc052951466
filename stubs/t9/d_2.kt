package t9

/** The image loader's request helpers under a shrunk name that no jar has. */
object d_2 {
    /** Whether the request takes an image of about its size. */
    @JvmStatic fun a(request: p9.h_2): Boolean = request.allowInexactSize
}
