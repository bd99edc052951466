package com.velvovik.adapters.exchange.rendering.utils.url;

/** Stand-in for the in-tree SDK's failed link launch under its shrunk name (not in the tree): no activity could open the link. */
public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }

    public c_2(Exception cause) {
        super(cause);
    }
}
