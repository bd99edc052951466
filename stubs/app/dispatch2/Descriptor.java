package app.dispatch2;

/** Stand-in for the descriptor that app.view.createDescriptor builds (a library internal, not in the tree): its kind byte and its flags.
 * Under the same shrunk name, an error with a message: ImportDelegate's program machine throws it for an unknown opcode. */
public final class Descriptor extends RuntimeException {
    public final byte kind;
    public final int flags;

    public Descriptor(byte kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public Descriptor(String message, boolean unused) {
        super(message);
        this.kind = 0;
        this.flags = 0;
    }

    public Descriptor(String message, int flags) {
        super(message);
        this.kind = 0;
        this.flags = flags;
    }
}
