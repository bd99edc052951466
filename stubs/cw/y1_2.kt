package cw

/** Stand-in for a library's check under a shrunk name no jar has (not served, not rebuilt): its calls are counted. */
object y1_2 {
    @JvmField var calls = 0

    @JvmStatic fun b() {
        calls++
    }
}
