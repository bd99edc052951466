package com.google.android.gms.internal.ads;

/** Stand-in (Play services internals under a shrunk name no jar has): a record encoder, named only as a type. */
public class kz1 {
}
