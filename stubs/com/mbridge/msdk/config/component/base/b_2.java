package com.mbridge.msdk.config.component.base;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class b_2 {
}
