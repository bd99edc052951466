package com.talderex.isometricviewer.engine;

import com.applovin.shadow.okio.a_2;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

/** Names and steps of a staged world swap. */
public final class StagingFiles {
    /** "<name>.<restore|previous|failed|obsolete>-<id>" beside a world or database. */
    public static final Pattern NAME_PATTERN = Pattern.compile("(.+)\\.(restore|previous|failed|obsolete)-([A-Za-z0-9-]+)");

    private StagingFiles() {
    }

    /** Checks the staged copy before it may replace its target. */
    public static void prepareStaging(File staged, a_2 validator) throws IOException {
        validator.n(staged);
    }

    public static IOException wrapException(Exception error) {
        return error instanceof IOException ? (IOException) error : new IOException(error);
    }
}
