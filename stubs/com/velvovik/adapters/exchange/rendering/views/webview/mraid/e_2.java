package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the in-tree SDK's MRAID JavaScript bridge under its shrunk name (not served, not rebuilt): the scripts it was to run (c) and the features it was asked to report (b), kept in order. */
public class e_2 {
    public final List<String> scripts = new ArrayList<>();
    public final List<String> features = new ArrayList<>();

    /** The values last sent to the ad (g: the exposure's text). */
    public final Sent d = new Sent();

    public static final class Sent {
        public Object g;
    }

    public void a(String script) {
        scripts.add(script);
    }

    public void c(String script) {
        scripts.add(script);
    }

    public void b(String feature) {
        features.add(feature);
    }
}
