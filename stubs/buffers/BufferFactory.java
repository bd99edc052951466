package buffers;

import java.util.function.Supplier;

/** Stand-in for a shrunk supplier of fresh buffers by kind (not in the tree): kind 14 gives an 8 KiB byte array, any other an 8 Ki char array. */
public final class BufferFactory implements Supplier {
    public final int kind;

    public BufferFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 14 ? new byte[8192] : new char[8192];
    }
}
