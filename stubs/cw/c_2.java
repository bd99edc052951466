package cw;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): the check that a required value is there; e refuses with the message; c refuses an operation a generated message does not handle. */
public final class c_2 {
    private c_2() {}

    public static void e(String message) { throw new NullPointerException(message); }

    /** The branch a generated message's method switch does not handle. */
    public static void c() { throw new UnsupportedOperationException(); }
    /** A when over a closed set of kinds met none of them. */
    public static void h() { throw new kotlin.NoWhenBranchMatchedException(); }
}
