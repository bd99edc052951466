package com.velvovik.adapters.exchange.rendering.video.vast;

import java.util.ArrayList;

/**
 * Stand-in for the in-tree exchange SDK's VAST companion ad under a shrunk name (not in the tree): its width (b) and
 * height (c) as text, its static (d), iframe (e) and HTML (f) resources, click-through (g) and click tracking (h), and
 * its tracking events (i).
 */
public class h_2 {
    public String b;
    public String c;
    public Resource d;
    public Resource e;
    public Resource f;
    public k g;
    public k h;
    public ArrayList<r_2> i;

    /** A companion resource: its text (b). */
    public static class Resource {
        public String b;
    }
}
