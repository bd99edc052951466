package foundation

/** Stand-in for the UI toolkit's border stroke under this name (no jar has it): a width in dp and a packed colour. */
class BorderSpec(@JvmField val width: Float, @JvmField val color: Long)
