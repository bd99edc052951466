package id3

import metadata.TagMetadata
import predicate.FramePredicate

/**
 * Stand-in for the media player's ID3 decoder under the name the tree uses (no jar has it): reads the frames of an
 * ID3v2 tag (10-byte header, then frames of a 4-character id, a size and two flag bytes) that [predicate] accepts
 * (all without one), each as its id and raw bytes.
 */
class TagDecoder(private val predicate: FramePredicate?) {
    /** One decoded frame. */
    class Frame(@JvmField val id: String, @JvmField val data: ByteArray)

    fun decode(size: Int, data: ByteArray): TagMetadata? {
        if (size < 10 || data[0] != 'I'.code.toByte() || data[1] != 'D'.code.toByte() || data[2] != '3'.code.toByte()) return null
        val major = data[3].toInt()
        val frames = ArrayList<Any>()
        var pos = 10
        while (pos + 10 <= size) {
            val id = String(data, pos, 4, Charsets.ISO_8859_1)
            if (id[0] == '\u0000') break
            val frameSize = if (major >= 4) synchSafe(data, pos + 4) else int32(data, pos + 4)
            val start = pos + 10
            if (frameSize < 0 || start + frameSize > size) break
            if (predicate == null || predicate.evaluate(major, id)) {
                frames.add(Frame(id, data.copyOfRange(start, start + frameSize)))
            }
            pos = start + frameSize
        }
        return TagMetadata(frames)
    }

    companion object {
        /** Decodes only the comment frames, where encoders put the gapless playback data. */
        @JvmField
        val defaultFramePredicate = FramePredicate { _, id -> id == "COMM" }

        private fun int32(b: ByteArray, at: Int): Int =
            (b[at].toInt() and 255 shl 24) or (b[at + 1].toInt() and 255 shl 16) or (b[at + 2].toInt() and 255 shl 8) or (b[at + 3].toInt() and 255)

        private fun synchSafe(b: ByteArray, at: Int): Int =
            (b[at].toInt() and 127 shl 21) or (b[at + 1].toInt() and 127 shl 14) or (b[at + 2].toInt() and 127 shl 7) or (b[at + 3].toInt() and 127)
    }
}
