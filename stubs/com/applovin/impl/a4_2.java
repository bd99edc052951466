package com.applovin.impl;

import java.util.ArrayList;

/** Stand-in for an AppLovin SDK class under a shrunk name no jar has (an ad SDK, not rebuilt): its private cached list (c), which app.common.EdgeToEdgeHelper.clearCachedList reaches by reflection. */
public final class a4_2 {
    private static final ArrayList<Object> c = new ArrayList<>();

    private a4_2() {
    }
}
