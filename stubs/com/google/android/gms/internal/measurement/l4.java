package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement's flag store under its shrunk name (no jar has it): a store whose node holds the flag set last. */
public class l4 {
    public static final Store d = new Store();

    /** The store of one flag group. */
    public static final class Store {
        public final Node c = new Node();
    }

    /** A node holding a flag group. */
    public static final class Node {
        public Object c;
    }
}
