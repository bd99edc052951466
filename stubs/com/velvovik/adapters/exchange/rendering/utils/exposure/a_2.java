package com.velvovik.adapters.exchange.rendering.utils.exposure;

/** Stand-in for the in-tree exchange SDK's view exposure under a shrunk name (not in the tree); only its text is read. */
public class a_2 {
}
