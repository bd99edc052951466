package com.google.android.gms.internal.ads;

import java.util.HashMap;

/** Stand-in for the ads SDK's immutable map (a shrunk name no jar has). */
public class jb1 extends HashMap<Object, Object> {
}
