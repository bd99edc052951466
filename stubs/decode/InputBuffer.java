package decode;

import java.nio.ByteBuffer;

/** Stand-in for the media player's decoder input buffer under a renamed name (not in the tree): flags (4 end of stream),
 * the sample's time and bytes. */
public final class InputBuffer {
    public final int bufferReplacementMode;
    public int flags;
    public long timeUs;
    public ByteBuffer data;

    public InputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public void clear() {
        flags = 0;
        timeUs = 0L;
        if (data != null) data.clear();
    }
}
