package app.result;

/** Stand-in for a Play services parcelable under a name no jar has (not served, not rebuilt): the values the merged app.parcel3.ParcelCreator kind 25 reads. */
public final class Intention {
    public final int code;
    public final int count;
    public final android.content.Intent intent;

    public Intention(int code, int count, android.content.Intent intent) {
        this.code = code;
        this.count = count;
        this.intent = intent;
    }
}
