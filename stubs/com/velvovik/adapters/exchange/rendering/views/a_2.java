package com.velvovik.adapters.exchange.rendering.views;

/** Stand-in for the in-tree exchange SDK's VAST load listener under a shrunk name (not in the tree); no member is called. */
public interface a_2 {
}
