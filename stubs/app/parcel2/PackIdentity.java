package app.parcel2;

/** Stand-in for a Play services FIDO value type under a name no jar has (not served): the value app.parcel.TypedParcelCreator kind 18 looks up by name. No list of names is in the tree, so it keeps the name read. */
public final class PackIdentity {
    public final String name;

    private PackIdentity(String name) {
        this.name = name;
    }

    public static PackIdentity fromString(String name) {
        return new PackIdentity(name);
    }
}
