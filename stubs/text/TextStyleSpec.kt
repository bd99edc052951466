package text

/** Stand-in for the UI toolkit's text style under this name (no jar has it): a size in sp, the default style 14 sp. */
class TextStyleSpec(@JvmField val fontSize: Float) {
    companion object {
        @JvmField val defaultStyle = TextStyleSpec(14f)
    }
}
