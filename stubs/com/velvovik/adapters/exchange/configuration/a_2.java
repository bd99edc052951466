package com.velvovik.adapters.exchange.configuration;

/** Stand-in (the in-tree exchange SDK's configuration, not in the tree): f how long a loaded ad stays valid, in seconds. */
public class a_2 {
    public long f;

    /** app/media/EventDispatcher: the ad's placement kind (h). */
    public int h;
    public a_2(long validSeconds) { f = validSeconds; }
    public a_2() { }
}
