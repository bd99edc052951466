package com.velvovik.adapters.exchange.rendering.video.vast;

/** Stand-in for the in-tree exchange SDK's VAST in-line ad under a shrunk name (not in the tree): its error element (b). */
public class n_2 {
    public k b;
}
