package com.google.android.gms.common.api;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): an API's options. */
public interface a_2 {
}
