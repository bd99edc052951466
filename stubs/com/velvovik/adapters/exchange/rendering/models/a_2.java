package com.velvovik.adapters.exchange.rendering.models;

/** Stand-in for the in-tree exchange SDK's tracking events under a shrunk name (not in the tree). */
public enum a_2 {
    IMPRESSION, CLICK
}
