package app.dispatch2;

/** Stand-in for the descriptor that app.view.createDescriptor builds (a library internal, not in the tree): its kind byte and its flags. */
public final class Descriptor {
    public final byte kind;
    public final int flags;

    public Descriptor(byte kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }
}
