package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

import app.cues.CueBuilder;

/** Stand-in for a shrunk WebVTT cue info builder of the ads SDK (not served): the settings read and the cue text. */
public final class x8_2 {
    public final Map<String, String> settings = new LinkedHashMap<>();
    public CharSequence c;

    public CueBuilder a() {
        CueBuilder builder = new CueBuilder();
        builder.text = c;
        return builder;
    }
}
