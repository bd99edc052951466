package com.velvovik.adapters.exchange.rendering.interstitial;

/**
 * Stand-in for the in-tree SDK's state of a shown interstitial (not in the tree, not rebuilt): whether the back key may
 * close it (`BackKeyListener`).
 */
public class AdViewState {
    public boolean canCloseOnBack = true;
}
