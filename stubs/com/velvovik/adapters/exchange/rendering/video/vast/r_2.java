package com.velvovik.adapters.exchange.rendering.video.vast;

/** Stand-in for the in-tree exchange SDK's VAST tracking event under a shrunk name (not in the tree): its event name (b) and URL (c). */
public class r_2 {
    public String b;
    public String c;
}
