package app.parcel2;

/** Stand-in for a Play services FIDO value type under a name no jar has (not served): the value app.parcel.TypedParcelCreator kind 24 looks up by name. No list of names is in the tree, so it keeps the name read. */
public final class TextMode {
    public final String name;

    private TextMode(String name) {
        this.name = name;
    }

    public static TextMode fromString(String name) {
        return new TextMode(name);
    }
}
