package com.velvovik.adapters.exchange.rendering.utils.helpers;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Stand-in for the in-tree exchange SDK's view helpers (its file is missing; not rebuilt): the interstitial's overlay and its control buttons. */
public final class ViewHelper {
    public static final int closeButtonId = View.generateViewId();
    public static final int skipButtonId = View.generateViewId();

    private ViewHelper() {
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A dim layer over the whole ad. */
    public static View createOverlay(Context context) {
        View overlay = new View(context);
        overlay.setBackgroundColor(Color.argb(64, 0, 0, 0));
        overlay.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    /** A control button of the given image and id, in the top end corner. */
    public static ImageView createButton(Context context, int imageRes, int id) {
        ImageView button = new ImageView(context);
        button.setId(id);
        button.setImageResource(imageRes);
        int padding = dpToPx(10, context);
        button.setPadding(padding, padding, padding, padding);
        button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return button;
    }
}
