package com.google.android.gms.internal.ads;

import java.util.HashSet;

/** Stand-in for the ads SDK's immutable set (a shrunk name no jar has). */
public class eb1 extends HashSet<Object> {
}
