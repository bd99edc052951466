package com.inmobi.media;

/** Stand-in for a shrunk callback of an ad SDK under a name no jar has (not served, not rebuilt): a one-argument function. */
public interface z40 extends kotlin.jvm.functions.Function1<Object, Object> {
}
