package com.velvovik.adapters.exchange.rendering.loading;

/** Stand-in for the in-tree exchange SDK's creative load state under a shrunk name (not in the tree); no member is called. */
public class a_2 {
}
