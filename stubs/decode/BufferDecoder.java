package decode;

/** Stand-in for the media player's decoder under a renamed name (not in the tree): input buffers in, output buffers out. */
public interface BufferDecoder {
    Object dequeueInputBuffer();

    void queueInputBuffer(InputBuffer inputBuffer);

    Object dequeueOutputBuffer();

    void flush();

    void release();

    void setPositionUs(long positionUs);
}
