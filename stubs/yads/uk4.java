package yads;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for an ad SDK's continuation under this name (not served, not rebuilt): the context it runs in. */
public class uk4 {
    public final CoroutineContext context;

    public uk4(CoroutineContext context) {
        this.context = context;
    }

    public CoroutineContext getContext() {
        return context;
    }
}
