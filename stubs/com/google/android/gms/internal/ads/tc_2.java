package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's program reader (a shrunk name no jar has): reads little-endian ints from the program bytes. */
public final class tc_2 {
    private final byte[] program;
    private long position;
    public Object e;
    public Object f;

    public tc_2(oc_2 source, int offset, kf1 factory) {
        this.program = source.bytes;
        this.position = offset;
        this.e = factory;
    }

    /** Moves to a position. */
    public void a(long position) throws rc_2, sc_2 {
        if (position < 0) throw new rc_2();
        if (position > program.length) throw new sc_2();
        this.position = position;
    }

    /** The position. */
    public long c() {
        return position;
    }

    /** The next opcode. */
    public long e() throws sc_2 {
        return f();
    }

    /** The next int. */
    public int f() throws sc_2 {
        if (position + 4 > program.length) throw new sc_2();
        int p = (int) position;
        position += 4;
        return (program[p] & 0xff) | (program[p + 1] & 0xff) << 8 | (program[p + 2] & 0xff) << 16 | program[p + 3] << 24;
    }
}
