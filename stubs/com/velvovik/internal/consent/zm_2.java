package com.velvovik.internal.consent;

import android.view.View;

import java.lang.ref.WeakReference;

/** Stand-in for the bottom sheet behaviour's state under this short name (its fields are private in the material
 * library): the top inset (j) and gesture inset (h) it keeps, its sheet view (A), the collapsed offset (p) from the parent
 * height (z) and the fit-to-contents offset (m), its state (s, 4 collapsed) and its peek height. */
public class zm_2 {
    public int j;
    public int h;
    public WeakReference<View> A;
    public int p;
    public int z;
    public int m;
    public int s = 4;
    public int peekHeight;

    /** The height the collapsed sheet shows: its peek height above the gesture inset. */
    public int d() {
        return peekHeight + h;
    }

    /** internals: moves the sheet to a state (BufferHolder's accessibility action). */
    public void a(int state) {
        s = state;
    }
}
