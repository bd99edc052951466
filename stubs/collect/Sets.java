package collect;

/** Stand-in for a collections library helper under a renamed name (not served under this name): a new set. */
public final class Sets {
    public static java.util.Set<Object> create() {
        return new java.util.HashSet<>();
    }
}
