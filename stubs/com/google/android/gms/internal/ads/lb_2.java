package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's map builder (a shrunk name no jar has); also the holder of a stream decoder. */
public final class lb_2 {
    private final jb1 map = new jb1();
    public Object decoder;

    public lb_2(int capacity) {
    }

    public lb_2(int capacity, boolean unused) {
    }

    public lb_2(ic_2 decoder) {
        this.decoder = decoder;
    }

    public lb_2 f(Object key, Object value) {
        map.put(key, value);
        return this;
    }

    public jb1 p(boolean unused) {
        return m();
    }

    public jb1 m() {
        jb1 built = new jb1();
        built.putAll(map);
        return built;
    }

    /** ads: as the content fetch queue, d its lock, e the queued contents; n queues one. */
    public final Object d = new Object();
    public final Object e = new java.util.LinkedList<Object>();

    public void n(Object content) {
        synchronized (d) {
            ((java.util.LinkedList<Object>) e).add(content);
        }
    }
}
