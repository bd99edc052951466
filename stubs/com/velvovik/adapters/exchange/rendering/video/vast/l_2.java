package com.velvovik.adapters.exchange.rendering.video.vast;

/** Stand-in for the in-tree exchange SDK's VAST ad under a shrunk name (not in the tree): its in-line part (b) and id (d). */
public class l_2 {
    public n_2 b;
    public String d;
}
