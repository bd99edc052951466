package app.entry;

/** Stand-in for a library parcelable under a name no jar has (not served): the int and string app.parcel3.ParcelCreator kind 5 reads. */
public final class Pair2 {
    public final int value;
    public final String name;

    public Pair2(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
