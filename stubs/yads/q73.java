package yads;

/** Stand-in for a shrunk ad SDK compare step under a name no jar has (not served, not rebuilt): two items in the holder's order. */
public final class q73 {
    private q73() {
    }

    public static int a(p73 holder, Object left, Object right) {
        return holder.order.compare(left, right);
    }
}
