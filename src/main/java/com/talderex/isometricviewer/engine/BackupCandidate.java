package com.talderex.isometricviewer.engine;

import java.io.File;

/** A world or database folder found in an archive; flag marks a database without its world around it. */
public final class BackupCandidate {
    public final File source;
    public final boolean flag;

    public BackupCandidate(File source, boolean flag) {
        this.source = source;
        this.flag = flag;
    }
}
