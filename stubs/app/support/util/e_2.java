package app.support.util;

/** Stand-in (a library's precondition helper under a shrunk name no jar has): p refuses a false condition with the message. */
public final class e_2 {
    private e_2() {}

    public static void p(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}
