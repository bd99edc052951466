package com.velvovik.adapters.exchange.rendering.models;

/** Stand-in for the in-tree exchange SDK's HTML ad viewability tracker under a shrunk name (not in the tree). */
public class h_2 extends j_2 {
}
