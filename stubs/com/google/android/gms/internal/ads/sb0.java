package com.google.android.gms.internal.ads;

/** Stand-in for a disk cache file's name parts (a shrunk name no jar has): its resource id and type (".cnt" or ".tmp"). */
public class sb0 {
    public final String c;
    public final String d;

    public sb0(String id, String type) {
        this.c = id;
        this.d = type;
    }
}
