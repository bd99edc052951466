package com.velvovik.sdk.android;

import com.talderex.buildingsformcpe.R;

/** Stand-in for the in-tree mediation SDK's attribute sets (its file is missing; the SDK is not rebuilt): the banner view's, whose first is its size choice. */
public final class AndroidAttrs {
    public static final int[] bannerAttrs = R.styleable.CASBannerView;

    private AndroidAttrs() {
    }
}
