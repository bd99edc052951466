package app.parcel2;

/** Stand-in for a Play services FIDO exception under a name no jar has (not served): the failure of the lookup by code in app.parcel2.TypedParcelCreator kind 12. */
public final class UnknownLifecycleCodeException extends RuntimeException {
}
