package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the in-tree SDK's MRAID bridge state (not served): the MRAID state ("default", "expanded", "resized", "hidden"), the states it went through and the container of the expanded ad. */
public class MraidBridgeBase {
    public String state = "default";
    public final List<String> states = new ArrayList<>();
    public ViewGroup container;

    public void c(String state) {
        this.state = state;
        states.add(state);
    }

    public void updateState(String state) {
        c(state);
    }

    public ViewGroup d() {
        return container;
    }
}
