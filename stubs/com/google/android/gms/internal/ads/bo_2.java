package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): an attribution: c text, d images, f background, g text colour, h text size, i frame time, j corner. */
public class bo_2 {
    public String c;
    public ArrayList<Object> d;
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
}
