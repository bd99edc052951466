package ev

import java.io.OutputStream

/**
 * Stand-in for a shrunk stream wrapper of the preferences store under a name no jar has: writes go through to the
 * file's stream, and closing leaves it open, so the writer can sync it before it closes.
 */
class e_2(private val out: OutputStream) : OutputStream() {
    override fun write(b: Int) = out.write(b)

    override fun write(b: ByteArray, off: Int, len: Int) = out.write(b, off, len)

    override fun flush() = out.flush()

    override fun close() {
        out.flush()
    }
}
