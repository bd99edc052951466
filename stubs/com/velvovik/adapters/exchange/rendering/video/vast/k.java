package com.velvovik.adapters.exchange.rendering.video.vast;

/** Stand-in for the in-tree exchange SDK's VAST URL element under a shrunk name (not in the tree): its text (b). */
public class k {
    public String b;
}
