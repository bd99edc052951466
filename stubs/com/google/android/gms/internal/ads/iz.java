package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a report collector, a the report builder, h its lock. */
public class iz {
    public fs1 a = new fs1(new mv1());
    public final Object h = new Object();
}
