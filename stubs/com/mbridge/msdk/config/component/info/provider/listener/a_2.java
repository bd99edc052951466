package com.mbridge.msdk.config.component.info.provider.listener;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class a_2 {
}
