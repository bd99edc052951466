package decode;

/** Stand-in for the media player's subtitle output buffer under a renamed name (not in the tree): its flags, time, the
 * subtitle it holds and the offset of its times; owner is the decoder it goes back to. */
public final class OutputBuffer {
    public final Object owner;
    public int flags;
    public long timeUs;
    public Object subtitle;
    public long subsampleOffsetUs;

    public OutputBuffer(Object owner, int flags) {
        this.owner = owner;
        this.flags = flags;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void setContent(long timeUs, Object subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        this.subsampleOffsetUs = subsampleOffsetUs;
    }
}
