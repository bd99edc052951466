package com.velvovik.adapters.exchange.rendering.models.internal;

/** Stand-in for the in-tree exchange SDK's VAST load result under a shrunk name (not in the tree): the response text (a), its error (b) and its two parsers (c). */
public class b_2 {
    public String a;
    public com.velvovik.adapters.exchange.api.exceptions.b_2 b;
    public com.velvovik.adapters.exchange.rendering.parser.b_2[] c;
}
