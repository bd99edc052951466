package extractor

/** Stand-in for the media player's extractor input under the name the tree uses (no jar has it): reads ahead without consuming. */
interface PeekableInput {
    /** Fills [length] bytes of [target] from [offset] with the next unpeeked bytes; EOFException at the end. */
    fun peekFully(target: ByteArray, offset: Int, length: Int)

    fun advancePeekPosition(length: Int)

    fun resetPeekPosition()
}
