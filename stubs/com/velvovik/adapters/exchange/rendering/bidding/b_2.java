package com.velvovik.adapters.exchange.rendering.bidding;

/** Stand-in for a shrunk helper of the in-tree SDK under a name no jar has: compares two ints. */
public class b_2 {
    public static int b(int first, int second) {
        return Integer.compare(first, second);
    }
}
