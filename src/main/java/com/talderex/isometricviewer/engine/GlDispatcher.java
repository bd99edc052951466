package com.talderex.isometricviewer.engine;

import java.util.LinkedHashMap;
import java.util.concurrent.RejectedExecutionException;

/** Coroutine dispatcher that hands dispatched work to the GL thread. */
public final class GlDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final GlDispatcher instance = new GlDispatcher();

    /** Runs a dispatched block; null once the dispatcher is released. */
    public volatile kotlin.jvm.functions.Function1 invoker;

    public final LinkedHashMap pending = new LinkedHashMap();

    public final boolean isReady() {
        return invoker != null;
    }

    @Override
    public final void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
        context.getClass();
        block.getClass();
        // Read once, so a release between the check and the call cannot turn into a
        // NullPointerException.
        kotlin.jvm.functions.Function1 current = invoker;
        // After release, work is refused rather than silently dropped.
        if (current == null) throw new RejectedExecutionException("GL dispatcher is released");
        current.invoke(block);
    }
}
