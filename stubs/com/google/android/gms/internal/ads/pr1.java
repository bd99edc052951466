package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's protobuf internals under a shrunk name no jar has): a byte string. */
public class pr1 {
}
