package app.ipc;

/** Stand-in for a Play services / Firebase Auth parcelable under a name no jar has (not served, not rebuilt): the values the merged auth.ParcelCreator reads (kind 16). */
public final class ConnectionInfo {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final int f;
    public final String g;

    public ConnectionInfo(String a, String b, String c, String d, String e, int f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
