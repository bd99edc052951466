package ou

/** Stand-in for an I/O library's source under a shrunk name no jar has (not served): its buffer, whose head segment a reader reads in place. */
interface i_2 {
    val buffer: Buffer

    /** The buffered bytes: the head segment (c); skip drops bytes read from it. */
    class Buffer(@JvmField val c: Segment) {
        fun exhausted(): Boolean = c.a() == 0

        fun skip(count: Int) {
            c.b += count
        }
    }

    /** A segment: its data (a), the position of its first unread byte (b) and its end (c); a() counts the unread bytes. */
    class Segment(@JvmField val a: ByteArray, @JvmField var b: Int, @JvmField val c: Int) {
        fun a(): Int = c - b
    }
}
