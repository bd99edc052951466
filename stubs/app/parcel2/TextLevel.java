package app.parcel2;

/** Stand-in for a Play services FIDO value type under a name no jar has (not served): the value app.parcel.TypedParcelCreator kind 26 looks up by name. No list of names is in the tree, so it keeps the name read. */
public final class TextLevel {
    public final String name;

    private TextLevel(String name) {
        this.name = name;
    }

    public static TextLevel fromString(String name) {
        return new TextLevel(name);
    }
}
