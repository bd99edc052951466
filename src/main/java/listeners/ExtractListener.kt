package listeners

import java.util.function.LongConsumer

/** The progress of an unpacking, in bytes written; kind 14 opens a building, whose progress nothing shows. */
class ExtractListener(@Suppress("unused") private val kind: Int) : LongConsumer {
    @JvmField var written = 0L

    override fun accept(value: Long) {
        written = value
    }
}
