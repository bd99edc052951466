package com.facebook.ads.internal.util.parcelable;

import android.os.Parcel;

/**
 * Stand-in for the Audience Network ad SDK's parcelable (not served; ad SDKs are not rebuilt) that app.parcel3.ParcelCreator
 * builds from the parcel for kind 20. Its layout is not known from the tree, so it reads none.
 */
public final class WrappedParcelable {
    public WrappedParcelable(Parcel parcel) {
    }
}
