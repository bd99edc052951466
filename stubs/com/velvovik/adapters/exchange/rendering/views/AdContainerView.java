package com.velvovik.adapters.exchange.rendering.views;

/** Stand-in for the in-tree SDK's ad container view (not served, not rebuilt): the listener of its ad's events (its controller). */
public class AdContainerView {
    public Object eventListener;
}
