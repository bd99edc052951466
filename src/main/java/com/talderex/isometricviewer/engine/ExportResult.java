package com.talderex.isometricviewer.engine;

import java.io.File;

/** A world copied out of a document tree (SafCopyCallable): the local copy, its fingerprint and the source's version read before the copy. */
public final class ExportResult {
    public final File directory;
    public final byte[] fingerprint;
    public final String sourceVersion;

    public ExportResult(File directory, byte[] fingerprint, String sourceVersion) {
        this.directory = directory;
        this.fingerprint = fingerprint;
        this.sourceVersion = sourceVersion;
    }
}
