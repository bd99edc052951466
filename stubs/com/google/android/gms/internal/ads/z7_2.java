package com.google.android.gms.internal.ads;

/** Stand-in (a merged media player class under a shrunk name no jar has): a bitmap subtitle's cue builder: a palette, b palette seen,
 * c d plane size, e f bitmap position, g h bitmap size, i the bitmap data (l5.m_2). */
public class z7_2 {
    public int[] a = new int[256];
    public boolean b;
    public int c, d, e, f, g, h;
    public Object i = new l5.m_2();

    public z7_2(int kind) {
    }
}
