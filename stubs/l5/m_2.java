package l5;

/** Stand-in (media player internals under a shrunk name no jar has): a parsable byte array: a data, b position, c limit; a() bytes left,
 * C reset to a size, D reset to data and limit, F set position, G skip, e read bytes, t unsigned byte, z unsigned short, w unsigned 24-bit int. */
public class m_2 {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    public int a() { return c - b; }

    public void C(int limit) {
        if (a.length < limit) a = new byte[limit];
        b = 0;
        c = limit;
    }

    public void D(byte[] data, int limit) {
        a = data;
        b = 0;
        c = limit;
    }

    public void F(int position) { b = position; }

    public void G(int count) { b += count; }

    public void e(byte[] target, int offset, int length) {
        System.arraycopy(a, b, target, offset, length);
        b += length;
    }

    public int t() { return a[b++] & 0xff; }

    public int z() { return (t() << 8) | t(); }

    public int w() { return (t() << 16) | (t() << 8) | t(); }
}
