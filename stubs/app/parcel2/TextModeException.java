package app.parcel2;

/** Stand-in for a Play services FIDO exception under a name no jar has (not served): the failure of the lookup by name in app.parcel.TypedParcelCreator kind 24. */
public final class TextModeException extends Exception {
}
