package com.velvovik.adapters.exchange.rendering.mraid.methods;

/** Stand-in for the in-tree SDK's MRAID expand command (not served, not rebuilt): onExpand marks the ad as expanded. */
public class MraidExpandAction {
    public boolean expanded;

    public void onExpand() {
        expanded = true;
    }
}
