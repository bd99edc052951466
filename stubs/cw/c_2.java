package cw;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): the check that a required value is there; e refuses with the message. */
public final class c_2 {
    private c_2() {}

    public static void e(String message) { throw new NullPointerException(message); }
}
