package app.parcel2;

/** Stand-in for a Play services FIDO value type under a name no jar has (not served): the value app.parcel.TypedParcelCreator kind 5 looks up by name. No list of names is in the tree, so it keeps the name read. */
public final class TextKind {
    public final String name;

    private TextKind(String name) {
        this.name = name;
    }

    public static TextKind fromString(String name) {
        return new TextKind(name);
    }
}
