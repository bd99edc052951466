package com.velvovik.adapters.exchange.rendering.loading;

import java.util.List;

/** Stand-in for the in-tree exchange SDK's creative load task under a shrunk name (not in the tree): the models it loads for its loader; b starts it (started). */
public class f_2 {
    public final android.content.Context context;
    public final List models;
    public final Object owner;
    public final g_2 loader;
    public boolean started;

    public f_2(android.content.Context context, List models, Object transaction, Object owner, g_2 loader) {
        this.context = context;
        this.models = models;
        this.owner = owner;
        this.loader = loader;
    }

    public void b() throws com.velvovik.adapters.exchange.api.exceptions.b_2 {
        started = true;
    }
}
