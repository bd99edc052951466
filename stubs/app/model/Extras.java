package app.model;

/** Stand-in for a Play services measurement parcelable under a name no jar has (the measurement service is not rebuilt): the values the merged app.parcel3.ParcelCreator kind 8 reads. */
public final class Extras {
    public final android.os.Bundle bundle;

    public Extras(android.os.Bundle bundle) {
        this.bundle = bundle;
    }
}
