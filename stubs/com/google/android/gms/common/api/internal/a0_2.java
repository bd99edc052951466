package com.google.android.gms.common.api.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Play services' API client state holder under a shrunk name no jar has: its lock (c) and condition (d),
 * its current state (m), the clients by API (h), the scopes holder (o) and what a new connecting state is made from
 * (j, k, f, l, e).
 */
public class a0_2 {
    /** Holds the granted scopes (r). */
    public static class Scopes {
        public Set<?> r = Collections.emptySet();
    }

    public final Lock c = new ReentrantLock();
    public final Condition d = c.newCondition();
    public final Map<Object, Object> h = new HashMap<>();
    public final Scopes o = new Scopes();
    public u_2 m;
    public Object j;
    public Object k;
    public Object f;
    public Object l;
    public Object e;
}
