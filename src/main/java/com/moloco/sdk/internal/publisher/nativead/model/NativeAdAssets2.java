/*
 * Holds one native ad's assets in four final fields: one a21 image asset, plus lists of data,
 * title and video assets that are stored as Object.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import com.google.android.gms.internal.ads.a21;

import java.util.List;

public final class NativeAdAssets2 {

    public final a21 imageAsset;

    public final Object titleAssets;

    public final Object videoAssets;

    public final Object dataAssets;

    /**
     * The parameter order (data, image, titles, videos) differs from the field order, so callers
     * must match it.
     */
    public NativeAdAssets2(List dataAssets, a21 imageAsset, List titleAssets, List videoAssets) {
        this.dataAssets = dataAssets;
        this.imageAsset = imageAsset;
        this.titleAssets = titleAssets;
        this.videoAssets = videoAssets;
    }
}
