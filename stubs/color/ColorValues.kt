package color

/** Stand-ins for the UI toolkit's packed colours under this name (no jar has it): ARGB in the high 32 bits. */
object ColorValues {
    @JvmField val BASE_COLOR: Long = 0xFF000000L shl 32

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long {
        val argb = (color ushr 32) and 0xFFFFFFFFL
        return ((argb and 0x00FFFFFFL) or ((alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong() shl 24)) shl 32
    }
}
