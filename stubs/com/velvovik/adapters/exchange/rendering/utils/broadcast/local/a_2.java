package com.velvovik.adapters.exchange.rendering.utils.broadcast.local;

/** Stand-in for the in-tree exchange SDK's local broadcast listener under a shrunk name (not in the tree): told each action. */
public interface a_2 {
    void d(String action);
}
