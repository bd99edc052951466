package com.velvovik.adapters.exchange.rendering.utils.url;

/** Stand-in for the in-tree SDK's URL handling listener under its shrunk name (not in the tree): handled (f) or failed with the URL (d); a listener that overrides neither ignores both. */
public interface a_2 {
    default void d(String url) {
    }

    default void f() {
    }
}
