package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's protobuf message under a shrunk name no jar has): a report; J attaches a screenshot. */
public class mv1 {
    public dv1 screenshot;

    public void J(dv1 value) { screenshot = value; }
}
