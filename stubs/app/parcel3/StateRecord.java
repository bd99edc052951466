package app.parcel3;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 27). */
public final class StateRecord {
    public final int a;
    public final int b;
    public final long time;
    public final String name;
    public final boolean flag;

    public StateRecord(int a, int b, long time, String name, boolean flag) {
        this.a = a;
        this.b = b;
        this.time = time;
        this.name = name;
        this.flag = flag;
    }
}
