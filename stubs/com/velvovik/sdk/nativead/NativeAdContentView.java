package com.velvovik.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;

/** Stand-in for the in-tree SDK's native ad view as a renderer (its file is missing; the SDK is not rebuilt): its call-to-action button and the views that take clicks. */
public class NativeAdContentView extends FrameLayout implements NativeAdRenderer {
    public Button callToActionView;
    public final ArrayList<View> clickableViews = new ArrayList<>();

    public NativeAdContentView(Context context) {
        super(context);
    }

    public Button getCallToActionView() {
        return callToActionView;
    }

    public ArrayList<View> getClickableViews() {
        return clickableViews;
    }
}
