package com.inmobi.media;

/** Stand-in for an InMobi SDK internal under a shrunk name (not served, not rebuilt): the value y40.b takes. */
public class x40 {
}
