package yads;

import java.util.Comparator;

/** Stand-in for a shrunk ad SDK comparator holder under a name no jar has (not served, not rebuilt): the order it was made with. */
public class p73 {
    public final Comparator<Object> order;

    public p73(Comparator<Object> order) {
        this.order = order;
    }
}
