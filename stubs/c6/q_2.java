package c6;

/** Stand-in for okio's end of central directory record (internal to okio, a shrunk name here): entry count (a), central directory offset (b), comment length (c). */
public final class q_2 {
    public final long a;
    public final long b;
    public final int c;

    public q_2(long entryCount, long centralDirectoryOffset, int commentByteCount) {
        this.a = entryCount;
        this.b = centralDirectoryOffset;
        this.c = commentByteCount;
    }
}
