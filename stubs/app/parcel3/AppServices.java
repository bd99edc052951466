package app.parcel3;

import android.os.Bundle;

import com.google.android.gms.common.Feature;

/** Stand-in for a Play services parcelable under a name no jar has (not served, not rebuilt): the values the merged app.parcel3.ParcelCreator kind 2 sets on it. */
public final class AppServices {
    public Bundle bundle;
    public Feature[] features;
    public int count;
    public Config config;
}
