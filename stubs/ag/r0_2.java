package ag;

/** Stand-in for a shrunk failure of a library under a name no jar has (not served): the kind and code it was thrown with. */
public class r0_2 extends RuntimeException {
    public final byte kind;
    public final int code;

    public r0_2(byte kind, int code) {
        super("failure " + kind + "/" + code);
        this.kind = kind;
        this.code = code;
    }
}
