package tokens

/** Stand-in for a text library's piece of text under a renamed name (not served under this name): its text. */
class TextSegment(@JvmField val text: CharSequence)
