package com.velvovik.adapters.exchange.rendering.views.base;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the in-tree exchange SDK's ad view base under a shrunk name (not in the tree): the broadcast actions it was handed, in order. */
public class a_2 {
    public final List<String> actions = new ArrayList<>();

    public void b(String action) {
        actions.add(action);
    }
}
