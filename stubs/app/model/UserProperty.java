package app.model;

/** Stand-in for a Play services measurement parcelable under a name no jar has (the measurement service is not rebuilt): the values the merged app.parcel3.ParcelCreator kind 13 reads. */
public final class UserProperty {
    public final java.util.ArrayList values;

    public UserProperty(java.util.ArrayList values) {
        this.values = values;
    }
}
