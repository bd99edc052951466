package parcels;

/** Stand-in for Play services' parcel helper statics (not in the tree). */
public final class ParcelCompat {
    public static final int tag = 0;

    private ParcelCompat() {
    }
}
