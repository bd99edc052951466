package com.velvovik.adapters.exchange.rendering.parser;

import com.velvovik.adapters.exchange.rendering.video.vast.g_2;
import com.velvovik.adapters.exchange.rendering.video.vast.h_2;
import com.velvovik.adapters.exchange.rendering.video.vast.m_2;
import com.velvovik.adapters.exchange.rendering.video.vast.n_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-tree exchange SDK's VAST parser under its shrunk name (not in the tree; no ad server is reached, so
 * no VAST is read): its ads (e.b), impressions (d) and click trackings (c), empty until filled; the parse steps it was
 * asked to run are kept (steps); it finds no value, companion or tracking event.
 */
public class b_2 {
    public final Ads e = new Ads();
    public final ArrayList<m_2> d = new ArrayList<>();
    public final ArrayList<g_2> c = new ArrayList<>();
    public final List<String> steps = new ArrayList<>();

    /** The parsed ads. */
    public static final class Ads {
        public final ArrayList<Object> b = new ArrayList<>();
    }

    public void b(b_2 parser) throws com.velvovik.adapters.exchange.api.exceptions.b_2 {
        steps.add("b");
    }

    public void h(b_2 parser) throws com.velvovik.adapters.exchange.api.exceptions.b_2 {
        steps.add("h");
    }

    public void f(b_2 parser) throws com.velvovik.adapters.exchange.api.exceptions.b_2 {
        steps.add("f");
    }

    public String c(b_2 parser) {
        return null;
    }

    public String k(b_2 parser) {
        return null;
    }

    public String j(b_2 parser) {
        return null;
    }

    public String i(b_2 parser) {
        return null;
    }

    public String g() {
        return null;
    }

    public String a() {
        return null;
    }

    public ArrayList<String> p(com.velvovik.adapters.exchange.rendering.video.i_2 event) {
        return new ArrayList<>();
    }

    public static com.velvovik.adapters.exchange.rendering.video.vast.a_2 m(b_2 parser) {
        return null;
    }

    public static h_2 n(n_2 inLine) {
        return null;
    }

    public static int o(h_2 companion) {
        return 0;
    }
}
