package app.parcel2;

/** Stand-in for a Play services FIDO value type under a name no jar has (not served): the value app.parcel2.TypedParcelCreator kind 8 looks up by code. No list of codes is in the tree, so it keeps the code read. */
public final class AdUnit {
    public final int code;

    private AdUnit(int code) {
        this.code = code;
    }

    public static AdUnit fromCode(int code) {
        return new AdUnit(code);
    }
}
