package com.velvovik.adapters.exchange.rendering.models.internal;

/** Stand-in for the in-tree SDK's visibility result under a shrunk name (not served, not rebuilt): whether the view is visible (b) and whether it was visible long enough (c). */
public class e_2 {
    public boolean b;
    public boolean c;
    /** app/media/EventDispatcher: the view's exposure (a). */
    public com.velvovik.adapters.exchange.rendering.utils.exposure.a_2 a;
}
