package com.talmevex.adsdk.base.common.utils;

import java.util.Comparator;
import java.util.TreeMap;

/** Stand-in for the in-tree ad SDK's HTTP header map (the rest of the SDK is not served): names match whatever their case; the status line comes under the null name. */
public class HeaderMap<V> extends TreeMap<String, V> {
    public HeaderMap() {
        super(Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
    }
}
