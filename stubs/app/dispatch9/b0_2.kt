package app.dispatch9

import java.nio.charset.Charset

/** The plain text plugin's request step under a shrunk name no jar has: the Accept-Charset value and the charset
 * request text is written in. */
class b0_2(@JvmField val acceptCharset: String, @JvmField val requestCharset: Charset, @JvmField val continuation: Any?)
