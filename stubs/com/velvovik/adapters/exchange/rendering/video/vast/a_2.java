package com.velvovik.adapters.exchange.rendering.video.vast;

/** Stand-in for the in-tree exchange SDK's VAST extensions under a shrunk name (not in the tree); no member is called. */
public class a_2 {
}
