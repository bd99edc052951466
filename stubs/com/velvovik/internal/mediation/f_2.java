package com.velvovik.internal.mediation;

/** Stand-in for the in-tree SDK's shrunk request chain under a name no file holds: its current link (d), which holds the value (m) handed on to the request. */
public class f_2 {
    public f_2 d;
    public Object m;
}
