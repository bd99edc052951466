package wu;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): a constant of the UI toolkit's theme tokens, read by name only. */
public final class w_2 {
    public static final Object b = new Object();
}
