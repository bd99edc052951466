package app.dispatch9

import java.nio.charset.Charset

/** The plain text plugin's charset orders under a shrunk name no jar has: kind 0 orders charsets by name, kind 1
 * orders (charset, quality) pairs by quality, highest first. */
class d0_2(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        if (kind == 0) (a as Charset).name().compareTo((b as Charset).name())
        else ((b as Pair<*, *>).second as Float).compareTo((a as Pair<*, *>).second as Float)
}
