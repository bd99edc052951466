package app.parcel2;

/** Stand-in for a Play services FIDO value type under a name no jar has (not served): the value app.parcel2.TypedParcelCreator kind 12 looks up by code. No list of codes is in the tree, so it keeps the code read. */
public final class LifecycleState {
    public final int code;

    private LifecycleState(int code) {
        this.code = code;
    }

    public static LifecycleState fromCode(int code) {
        return new LifecycleState(code);
    }
}
