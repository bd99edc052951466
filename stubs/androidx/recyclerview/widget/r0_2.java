package androidx.recyclerview.widget;

/** Stand-in for the linear layout manager's saved state under a shrunk name no jar has (the served fields are package-private): the anchor app.parcel2.TypedParcelCreator kind 23 reads. */
public final class r0_2 {
    public int c;
    public int d;
    public boolean e;
}
