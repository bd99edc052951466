package com.velvovik.adapters.exchange.rendering.utils.url;

/** Stand-in for the in-tree SDK's URL handling listener under its shrunk name (not in the tree): handled (f) or failed with the URL (d). */
public interface a_2 {
    void d(String url);

    void f();
}
