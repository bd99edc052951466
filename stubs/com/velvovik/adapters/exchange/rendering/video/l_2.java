package com.velvovik.adapters.exchange.rendering.video;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the in-tree exchange SDK's video creative model under its shrunk name (not in the tree): the tracker,
 * load state and configuration it was made with, its tracking URLs by event (k), its media (l), duration (m) and skip
 * offset (n) texts, click-through (o), extensions (p), ad parameters (b), verification (c), and whether it has a
 * companion (j).
 */
public class l_2 {
    public final ao.f_2 tracker;
    public final com.velvovik.adapters.exchange.rendering.loading.a_2 state;
    public final com.velvovik.adapters.exchange.configuration.a_2 config;
    public HashMap<i_2, ArrayList> k;
    public String l;
    public String m;
    public String n;
    public String o;
    public com.velvovik.adapters.exchange.rendering.video.vast.a_2 p;
    public String b;
    public String c;
    public boolean j;

    public l_2(ao.f_2 tracker, com.velvovik.adapters.exchange.rendering.loading.a_2 state, com.velvovik.adapters.exchange.configuration.a_2 config) {
        this.tracker = tracker;
        this.state = state;
        this.config = config;
    }
}
