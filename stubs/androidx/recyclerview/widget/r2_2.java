package androidx.recyclerview.widget;

/** Stand-in for the staggered grid's full-span item under a shrunk name no jar has (the served fields are package-private): what app.parcel2.TypedParcelCreator kind 24 reads. */
public final class r2_2 {
    public int c;
    public int d;
    public int[] e;
    public boolean f;
}
