package com.velvovik.adapters.exchange.configuration;

import android.util.Size;

/** Stand-in for the in-tree exchange SDK's ad settings (its file is missing; the SDK is not rebuilt): the fields its bridges set. */
public class AdConfig {
    public Size size;
    public int placement;
    public boolean useCache = true;
    public boolean allowSkip;
    public boolean enabled = true;
}
