package app.parcel2;

/** Stand-in for a Play services FIDO exception under a name no jar has (not served): the failure of the lookup by name in app.parcel.TypedParcelCreator kind 26. */
public final class TextLevelException extends Exception {
}
