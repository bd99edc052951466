package com.talderex.isometricviewer.engine;

import android.net.Uri;

/** A child document of a document tree: its uri, display name, last-modified time (size) and MIME type. */
public final class SafChild {
    public final Uri uri;
    public final String name;
    public final long size;
    public final String mimeType;

    public SafChild(Uri uri, String name, long size, String mimeType) {
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
    }
}
