package com.google.ads.mediation.applovin;

/** Stand-in for the AppLovin mediation adapter under a shrunk name (not served): a deferred load, a runs it. */
public interface e_2 {
    void a();
}
