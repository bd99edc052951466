package hl;

/** Stand-in for Play Core's hosted service proxy under a shrunk name no jar has (not served): the remote binder under its interface descriptor. */
public class b_2 implements d_2 {
    public final android.os.IBinder binder;
    public final String descriptor;
    public final int kind;

    public b_2(android.os.IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public android.os.IBinder asBinder() {
        return binder;
    }
}
