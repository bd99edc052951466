package com.velvovik.adapters.exchange.rendering.models;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the in-tree exchange SDK's creative model under its shrunk name (not in the tree): the tracker and load
 * state it was made with, its configuration (a), width (b) and height (c), HTML (d), tracking URLs by event (e),
 * whether it is an end card (h), its click-through (i) and whether it is a companion (j).
 */
public class c_2 {
    public final ao.f_2 tracker;
    public final com.velvovik.adapters.exchange.rendering.loading.a_2 state;
    public com.velvovik.adapters.exchange.configuration.a_2 a;
    public int b;
    public int c;
    public String d;
    public final HashMap<a_2, ArrayList> e = new HashMap<>();
    public boolean h;
    public String i;
    public boolean j;

    public c_2(ao.f_2 tracker, com.velvovik.adapters.exchange.rendering.loading.a_2 state, com.velvovik.adapters.exchange.configuration.a_2 config) {
        this.tracker = tracker;
        this.state = state;
        this.a = config;
    }
}
