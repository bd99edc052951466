package functional

import subtitle.TimedCues

/* Stand-ins for small library helpers under the names the tree uses (no jar has them): a consumer of timed cues and a
   message builder. */

/** Takes the cues a subtitle hands on. */
fun interface CueConsumer {
    fun accept(cues: TimedCues)
}

object StringBuilders {
    /** [prefix] then [value] appended to [builder]: the text of a size message. */
    @JvmStatic
    fun appendInt(builder: StringBuilder, prefix: String, value: Int): String = builder.append(prefix).append(value).toString()
}
