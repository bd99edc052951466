package app.parcel2;

/** Stand-in for a Play services FIDO value type under a name no jar has (not served): the value app.parcel.TypedParcelCreator kind 20 looks up by name. No list of names is in the tree, so it keeps the name read. */
public final class BuildingSpec {
    public final String name;

    private BuildingSpec(String name) {
        this.name = name;
    }

    public static BuildingSpec fromString(String name) {
        return new BuildingSpec(name);
    }
}
