package com.google.firebase.storage;

/** Stand-in for the storage task under a shrunk name (Firebase Storage is not served): its lock ({@code a}). */
public class n_2 {
    public final Object a = new Object();
}
