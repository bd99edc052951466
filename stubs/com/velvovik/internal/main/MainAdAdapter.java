package com.velvovik.internal.main;

/** Stand-in (the in-tree mediation SDK's core adapter, not in the tree; the ad networks are not rebuilt): the adapter a native ad request loads through. */
public class MainAdAdapter {
}
