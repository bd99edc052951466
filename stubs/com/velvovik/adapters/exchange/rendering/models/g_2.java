package com.velvovik.adapters.exchange.rendering.models;

/** Stand-in for the in-tree SDK's visibility check state under a shrunk name (not served, not rebuilt): b marks it met. */
public class g_2 {
    public boolean met;

    public void b() {
        met = true;
    }
}
