package com.velvovik.adapters.exchange.rendering.mraid.handler;

/** Stand-in for the in-tree SDK's JavaScript result handler under its shrunk name (not in the tree): the result (d) or the failure (e). */
public interface a_2 {
    void d(String result);

    void e(Exception error);
}
