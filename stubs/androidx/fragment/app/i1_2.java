package androidx.fragment.app;

import java.util.ArrayList;

/** Stand-in for the fragment manager's saved state under a shrunk name no jar has (the served class is package-private): what app.parcel2.TypedParcelCreator kind 21 reads. */
public final class i1_2 {
    public ArrayList<String> c;
    public ArrayList<String> d;
    public b_2[] e;
    public int f;
    public String g;
    public ArrayList<String> h;
    public ArrayList<c_2> i;
    public ArrayList<c1_2> j;
}
