package com.velvovik.adapters.exchange.rendering.models;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the in-tree exchange SDK's viewability tracker under a shrunk name (not in the tree): the events it fired (d) and the view it watches (i). */
public class j_2 {
    public final Events d = new Events();
    public Object i;

    /** The fired tracking events, in order. */
    public static class Events {
        public final List<a_2> fired = new ArrayList<>();

        public void a(a_2 event) {
            fired.add(event);
        }
    }
}
