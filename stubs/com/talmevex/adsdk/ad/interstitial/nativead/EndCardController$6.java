package com.talmevex.adsdk.ad.interstitial.nativead;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the in-tree ad SDK's end card reveal step (the rest of the SDK is not served): the requested reveal shows the end card's content. */
public final class EndCardController$6 implements Runnable {
    private final EndCardController controller;
    private final ViewGroup root;

    public EndCardController$6(EndCardController controller, ViewGroup root) {
        this.controller = controller;
        this.root = root;
    }

    @Override
    public void run() {
        if (!controller.revealRequested) return;
        controller.revealRequested = false;
        if (controller.content != null) controller.content.setVisibility(View.VISIBLE);
    }
}
