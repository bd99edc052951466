package text

/** Stand-in for a text library's span style under a renamed name that no jar has: its font settings. */
class SpanStyle(
    @JvmField val fontFamily: font.FontFamily?,
    @JvmField val fontWeight: font.FontWeight?,
    @JvmField val fontStyle: font.FontStyle?,
    @JvmField val fontVariation: font.FontVariation?,
)
