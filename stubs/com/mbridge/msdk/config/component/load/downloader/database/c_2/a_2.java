package com.mbridge.msdk.config.component.load.downloader.database.c_2;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public interface a_2 {
    void a(com.mbridge.msdk.config.component.load.downloader.database.b_2 record);
}
