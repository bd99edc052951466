package jn;

/** Stand-in for a Play services binder converter under a shrunk name no jar has: the service interface for a binder. */
public interface i_2 {
    Object d(android.os.IBinder binder);
}
