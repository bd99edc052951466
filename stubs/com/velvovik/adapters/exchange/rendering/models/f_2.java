package com.velvovik.adapters.exchange.rendering.models;

/** Stand-in for the in-tree SDK's ad view listener under a shrunk name (not served, not rebuilt): told each visibility change (e). */
public interface f_2 {
    void e(com.velvovik.adapters.exchange.rendering.models.internal.e_2 visibility);
}
