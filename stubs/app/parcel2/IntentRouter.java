package app.parcel2;

/** Stand-in for a Play services FIDO value type under a name no jar has (not served): the value app.parcel.TypedParcelCreator kind 22 looks up by name. No list of names is in the tree, so it keeps the name read. */
public final class IntentRouter {
    public final String name;

    private IntentRouter(String name) {
        this.name = name;
    }

    public static IntentRouter fromString(String name) {
        return new IntentRouter(name);
    }
}
