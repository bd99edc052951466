package com.google.android.gms.common.api;

/** Stand-in for a Play services API client under its shrunk name (not served): the live clients (c), each told to sign out (e). */
public class m_2 {
    public static final java.util.Set<m_2> c = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
    public boolean signedOut;

    public void e() {
        signedOut = true;
    }
}
