package com.velvovik.adapters.exchange.rendering.models;

/** Stand-in for the in-tree exchange SDK's video size (its file is missing; not rebuilt). */
public class VideoDimensions {
    public int width;
    public int height;
}
