package com.velvovik.adapters.exchange.rendering.loading;

/** Stand-in (the in-tree exchange SDK's load listener, not in the tree): f a failed load. */
public interface g_2 {
    void f(Exception error);
}
