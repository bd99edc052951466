package androidx.fragment.app;

import android.os.Parcelable;

/** Stand-in for the fragment library's launched-fragment record under a shrunk name no jar has (the served class is package-private): the name and request code app.parcel2.TypedParcelCreator kind 20 reads. */
public final class c1_2 {
    public static final Parcelable.Creator<c1_2> CREATOR = new app.parcel2.TypedParcelCreator(20);
    public String c;
    public int d;
}
