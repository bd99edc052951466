package vb;

/** Stand-in (the image library's precondition helper under a shrunk name no jar has): e refuses a false state. */
public final class h_2 {
    private h_2() {}

    public static void e(boolean state) {
        if (!state) throw new IllegalStateException();
    }
}
