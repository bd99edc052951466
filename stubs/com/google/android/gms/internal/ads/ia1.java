package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/** Stand-in for the ads SDK's immutable list of futures (a shrunk name no jar has). */
public class ia1 extends ArrayList<Object> {
}
