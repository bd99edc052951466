package com.velvovik.adapters.exchange.rendering.video.vast;

/** Stand-in for the in-tree exchange SDK's VAST impression under a shrunk name (not in the tree): its URL (b). */
public class m_2 {
    public String b;
}
