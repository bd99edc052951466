package app.dispatch9

import java.nio.charset.Charset

/** The plain text plugin's response step under a shrunk name no jar has: the charset a response without one is
 * read in. */
class c0_2(@JvmField val fallback: Charset, @JvmField val continuation: Any?)
