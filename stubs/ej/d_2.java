package ej;

/** Stand-in for Play services' SMS retriever service proxy under a shrunk name no jar has: the remote binder (`c`) that calls are sent through. */
public class d_2 implements android.os.IInterface {
    public final android.os.IBinder c;

    public d_2(android.os.IBinder binder) {
        this.c = binder;
    }

    @Override
    public android.os.IBinder asBinder() {
        return c;
    }
}
