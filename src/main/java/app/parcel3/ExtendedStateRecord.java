package app.parcel3;

/** A Play services parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 28), which is also its creator (a list of them is kind 26); held with the knot, which holds that creator. */
public final class ExtendedStateRecord {
    public static final android.os.Parcelable.Creator<ExtendedStateRecord> CREATOR = new auth.ParcelCreator(28);

    public final int a;
    public final int b;
    public final int c;
    public final long start;
    public final long end;
    public final String name;
    public final String detail;
    public final int d;
    public final int e;

    public ExtendedStateRecord(int a, int b, int c, long start, long end, String name, String detail, int d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.start = start;
        this.end = end;
        this.name = name;
        this.detail = detail;
        this.d = d;
        this.e = e;
    }
}
