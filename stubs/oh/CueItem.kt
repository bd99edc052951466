package oh

/** The media player's subtitle cue under a renamed name no jar has: its text; NONE marks a gap. */
class CueItem(@JvmField val text: CharSequence?) {
    companion object {
        @JvmField
        val NONE = CueItem(null)
    }
}
