package com.velvovik.adapters.ironsource.core;

import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the in-tree mediation SDK's ironSource adapter registry under a shrunk name (not rebuilt): the ad units by id. */
public final class b_2 {
    public static final ConcurrentHashMap<String, a_2> a = new ConcurrentHashMap<>();

    private b_2() {
    }
}
