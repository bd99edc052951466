package com.velvovik.adapters.exchange.rendering.video.vast;

/** Stand-in for the in-tree exchange SDK's VAST click tracking under a shrunk name (not in the tree): its URL (b). */
public class g_2 {
    public String b;
}
