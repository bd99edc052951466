package androidx.recyclerview.widget;

import java.util.List;

/** Stand-in for the staggered grid's saved state under a shrunk name no jar has (the served fields are package-private): what app.parcel2.TypedParcelCreator kind 25 reads. */
public final class t2_2 {
    public int c;
    public int d;
    public int e;
    public int[] f;
    public int g;
    public int[] h;
    public List i;
    public boolean j;
    public boolean k;
    public boolean l;
}
