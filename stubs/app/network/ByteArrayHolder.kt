package app.network

/** Stand-in for the media player's parsable byte array under the name the tree uses (no jar has it): big-endian reads from a read position. */
class ByteArrayHolder(size: Int) {
    @JvmField var data = ByteArray(size)
    @JvmField var position = 0

    /** internals: the bytes, under the name BufferHolder reads. */
    val array: ByteArray get() = data

    fun setPosition(position: Int) {
        this.position = position
    }

    fun skipBytes(count: Int) {
        position += count
    }

    private fun next(): Int = data[position++].toInt() and 255

    fun readUnsignedInt24(): Int = (next() shl 16) or (next() shl 8) or next()

    /** Four bytes of seven bits each, as ID3 sizes are stored. */
    fun readSynchSafeInt(): Int = (next() shl 21) or (next() shl 14) or (next() shl 7) or next()

    fun readLong(): Long {
        var value = 0L
        repeat(8) { value = (value shl 8) or next().toLong() }
        return value
    }
}
