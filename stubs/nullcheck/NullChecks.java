package nullcheck;

/** Stand-in for the null check helper under a renamed name (not in the tree): throws the NullPointerException it describes. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
