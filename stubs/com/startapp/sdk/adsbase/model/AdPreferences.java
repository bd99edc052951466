package com.startapp.sdk.adsbase.model;

import com.startapp.sdk.adsbase.Ad;

/** Stand-in for the Start.io SDK's request settings (not served): the kind of ad asked for. */
public class AdPreferences {
    public Ad.AdType type;

    public AdPreferences setType(Ad.AdType type) {
        this.type = type;
        return this;
    }
}
