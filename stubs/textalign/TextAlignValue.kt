package textalign

/** Stand-in for the UI toolkit's text alignment under this name (no jar has it): 1 left, 2 right, 3 centre, 4 justify, 5 start, 6 end. */
data class TextAlignValue(@JvmField val value: Int)
