package com.velvovik.adapters.exchange.rendering.models;

/** Stand-in for the in-tree exchange SDK's interstitial view settings (its file is missing; not rebuilt): the sound button and whether sound starts off. */
public class ViewConfig {
    public boolean soundButtonEnabled;
    public boolean muted = true;
}
