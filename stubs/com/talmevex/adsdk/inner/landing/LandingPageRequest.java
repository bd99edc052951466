package com.talmevex.adsdk.inner.landing;

import android.view.View;

/** Stand-in for the in-tree ad SDK's landing page view request (the rest of the SDK is not served): the view that shows the page. */
public class LandingPageRequest {
    public final View view;

    public LandingPageRequest(View view) {
        this.view = view;
    }
}
