package app.dispatch6

/** A shrinker-made helper of a library under a renamed name no jar has: fails a branch the shrunk code cannot
 * take (the image loader's cache key over parameters or transformations it does not support here). */
object y1_2 {
    @JvmStatic
    fun b() {
        throw UnsupportedOperationException("not supported by the image loader's cache key")
    }
}
