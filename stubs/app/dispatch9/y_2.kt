package app.dispatch9

import java.nio.charset.Charset

/** The plain text plugin's configuration under a shrunk name no jar has: the accepted charsets ([a]), their
 * quality weights ([b]) and the charset a response without one is read in ([c]). */
class y_2 {
    @JvmField val a = LinkedHashSet<Charset>()
    @JvmField val b = LinkedHashMap<Charset, Float>()
    @JvmField var c: Charset = Charsets.UTF_8
}
